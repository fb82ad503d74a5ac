package io.realm;

/** Stand-in for Realm's RealmObject (Realm cannot run on the JVM): base class of the stored beans. */
public abstract class RealmObject {
}
