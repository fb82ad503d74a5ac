package f.c.a.a;

import com.blankj.utilcode.util.RomUtils;

/** Adapter: obfuscated name of utilcodex's RomUtils; hands on to it. */
public final class l_2 {
    public static boolean i() {
        return RomUtils.isOppo();
    }

    public static boolean k() {
        return RomUtils.isSamsung();
    }

    public static boolean l() {
        return RomUtils.isVivo();
    }

    public static boolean m() {
        return RomUtils.isXiaomi();
    }
}
