package g.b.d0;

/** Stand-in for Realm's internal proxy interface (Realm cannot run on the JVM); no stand-in class implements it. */
public interface n_2 {
    void a();
}
