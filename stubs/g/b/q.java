package g.b;

/** Stand-in for Realm's RealmConfiguration (Realm cannot run on the JVM): names the store file. */
public class q {
    final String name;

    q(String name) {
        this.name = name;
    }

    /** RealmConfiguration.Builder. */
    public static class a {
        private String name = "default.realm";
        private boolean flag;

        /** A boolean setting the store does not need; kept. */
        public a a(boolean value) {
            flag = value;
            return this;
        }

        /** File name. */
        public a d(String name) {
            this.name = name;
            return this;
        }

        public q b() {
            return new q(name);
        }
    }
}
