package f.c.a.a;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Adapter: obfuscated name of utilcodex's Utils; hands on to it. */
public final class t {
    public static void b(Application app) {
        Utils.init(app);
    }
}
