package f.c.a.a;

import com.blankj.utilcode.util.SPUtils;

/** Adapter: obfuscated name of utilcodex's SPUtils (default preferences); hands on to it. */
public final class m_2 {
    private final SPUtils sp;

    private m_2(SPUtils sp) {
        this.sp = sp;
    }

    public static m_2 c() {
        return new m_2(SPUtils.getInstance());
    }

    public boolean b(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int f(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public String g(String key) {
        return sp.getString(key);
    }

    public void j(String key, int value) {
        sp.put(key, value);
    }

    public void l(String key, String value) {
        sp.put(key, value);
    }

    public void n(String key, boolean value) {
        sp.put(key, value);
    }
}
