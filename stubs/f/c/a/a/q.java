package f.c.a.a;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;

/** Adapter: obfuscated name of utilcodex's TimeUtils; hands on to it. */
public final class q {
    public static String b(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }

    public static String c(long millis, DateFormat format) {
        return TimeUtils.millis2String(millis, format);
    }

    public static long d(String time, DateFormat format) {
        return TimeUtils.string2Millis(time, format);
    }
}
