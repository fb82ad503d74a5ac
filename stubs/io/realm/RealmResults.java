package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for Realm's RealmResults (Realm cannot run on the JVM): the objects a query found. */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    public RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** deleteFromRealm(index): removes the object from the store and from these results. */
    public void deleteFromRealm(int index) {
        // Unlike Realm, this needs no write transaction.
        realm.delete(items.remove(index));
    }
}
