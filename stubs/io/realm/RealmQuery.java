package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery (Realm cannot run on the JVM): equalTo filters and a sort on fields read by
 * name through reflection, as Realm does; an unknown field name is an IllegalArgumentException.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> cls;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    private Comparator<Object> order;

    public RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalToValue(fieldName, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = field(fieldName);
        Comparator<Object> byField = Comparator.comparing(o -> (Comparable) read(field, o),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    /** findFirst: the first match, or null. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        // The results are a list built once at this call, unlike Realm, whose RealmResults stay
        // live and follow later changes to the store.
        return new RealmResults<>(realm, find());
    }

    private RealmQuery<E> equalToValue(String fieldName, Object value) {
        Field field = field(fieldName);
        filters.add(o -> {
            Object v = read(field, o);
            // Boxed numbers match by long value, and a value whose type does not fit the field
            // just fails to match, unlike Realm, which throws when an equalTo value's type does
            // not fit the field.
            if (v instanceof Number && value instanceof Number)
                return ((Number) v).longValue() == ((Number) value).longValue();
            return Objects.equals(v, value);
        });
        return this;
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (E o : realm.objects(cls)) {
            boolean match = true;
            for (Predicate<Object> f : filters) match &= f.test(o);
            if (match) found.add(o);
        }
        if (order != null) found.sort(order);
        return found;
    }

    private Field field(String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) break;
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + cls.getSimpleName());
    }

    private static Object read(Field field, Object o) {
        try {
            return field.get(o);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
