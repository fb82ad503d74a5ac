package f.c.a.a;

import com.blankj.utilcode.util.SizeUtils;

/** Adapter: obfuscated name of utilcodex's SizeUtils; hands on to it. */
public final class n_2 {
    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
