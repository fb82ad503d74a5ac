package g.b;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for Realm's RealmResults (Realm cannot run on the JVM): the objects a query found. */
public class x<E> extends AbstractList<E> {
    private final n_2 realm;
    private final List<E> items;

    public x(n_2 realm, List<E> items) {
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
    public void b(int index) {
        realm.delete(items.remove(index));
    }
}
