package io.realm;

/** Stand-in for Realm's Sort (Realm cannot run on the JVM): the sort order of a query. */
public enum Sort {
    ASCENDING, DESCENDING
}
