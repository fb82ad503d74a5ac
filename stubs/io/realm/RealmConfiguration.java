package io.realm;

/** Stand-in for Realm's RealmConfiguration (Realm cannot run on the JVM): names the store file. */
public class RealmConfiguration {
    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";
        private boolean allowWritesOnUiThread;

        /** A setting the store does not need; kept. */
        public Builder allowWritesOnUiThread(boolean value) {
            allowWritesOnUiThread = value;
            return this;
        }

        /** File name. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
