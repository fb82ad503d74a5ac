package f.c.a.a;

import com.blankj.utilcode.util.DeviceUtils;

/** Adapter: obfuscated name of utilcodex's DeviceUtils; hands on to it. */
public final class f_2 {
    public static String a() {
        return DeviceUtils.getManufacturer();
    }
}
