package f.l.a;

import f.l.a.h.d_2;

/** Stand-in for an unknown UI helper's global setup (not served): keeps what it is given, does nothing else. */
public final class a {
    private static final a CONFIG = new a();
    public d_2 mode;
    public String scope;
    public d_2 otherMode;

    public static a c(d_2 mode) {
        CONFIG.mode = mode;
        return CONFIG;
    }

    public a b(String scope) {
        this.scope = scope;
        return this;
    }

    public a k(d_2 mode) {
        this.otherMode = mode;
        return this;
    }
}
