package f.c.a.a;

import com.blankj.utilcode.util.ProcessUtils;

/** Adapter: obfuscated name of utilcodex's ProcessUtils; hands on to it (the caller drops the result). */
public final class k_2 {
    public static String a() {
        return ProcessUtils.getCurrentProcessName();
    }
}
