package f.j.a;

/** Adapter: obfuscated name of ImmersionBar 3.2.2's BarHide (the value called); maps to com.gyf.immersionbar.BarHide. */
public enum b {
    FLAG_HIDE_BAR
}
