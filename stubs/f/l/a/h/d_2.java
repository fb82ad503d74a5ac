package f.l.a.h;

/** Stand-in for an unknown UI helper's mode constants (not served): the values MyApplication passes. */
public enum d_2 {
    SCALE, NONE
}
