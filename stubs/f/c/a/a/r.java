package f.c.a.a;

import com.blankj.utilcode.util.ToastUtils;

/** Adapter: obfuscated name of utilcodex's ToastUtils; hands on to it. */
public final class r {
    public static void n(int resId) {
        ToastUtils.showShort(resId);
    }

    public static void p(int resId) {
        ToastUtils.showLong(resId);
    }
}
