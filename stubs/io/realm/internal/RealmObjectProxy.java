package io.realm.internal;

/** Stand-in for Realm's internal proxy interface RealmObjectProxy (Realm cannot run on the JVM); no stand-in class implements it. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
