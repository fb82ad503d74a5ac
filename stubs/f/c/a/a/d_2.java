package f.c.a.a;

import com.blankj.utilcode.util.AppUtils;

/** Adapter: obfuscated name of utilcodex's AppUtils; hands on to it. */
public final class d_2 {
    public static String a() {
        return AppUtils.getAppName();
    }

    public static String c() {
        return AppUtils.getAppPackageName();
    }

    public static int d() {
        return AppUtils.getAppVersionCode();
    }

    public static String f() {
        return AppUtils.getAppVersionName();
    }
}
