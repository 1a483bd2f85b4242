// Stand-in for Realm (io.realm): RealmQuery, conditions on the fields of one model class, over a table or over results.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    final Class<E> clazz;
    /** null: every stored object of clazz. */
    private final RealmResults<E> source;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = RealmStore.field(clazz, fieldName);
        conditions.add(object -> test.test(RealmStore.get(object, field)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        // An empty values array matches nothing here; Realm throws IllegalArgumentException for a
        // null or empty array.
        return condition(fieldName, v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, v -> RealmStore.compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return condition(fieldName, v -> v != null && RealmStore.compare(v, value) > 0);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return condition(fieldName, v -> v != null && RealmStore.compare(v, from) >= 0 && RealmStore.compare(v, to) <= 0);
    }

    /**
     * No open or thread check here: Realm throws IllegalStateException when a query runs on a
     * closed instance or from a thread other than its own.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName);
        return new RealmResults<>(realm, this, fieldName, sortOrder);
    }

    public E findFirst() {
        List<E> rows = evaluate(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The matching rows now, in store order or sorted (stable). */
    List<E> evaluate(String sortField, Sort sortOrder) {
        List<E> rows = new ArrayList<>();
        synchronized (RealmStore.LOCK) {
            for (Object row : source == null ? RealmStore.all(clazz) : source.snapshot()) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    rows.add(clazz.cast(row));
                }
            }
            if (sortField != null) {
                Field field = RealmStore.field(clazz, sortField);
                Comparator<E> order = (a, b) -> RealmStore.compare(RealmStore.get(a, field), RealmStore.get(b, field));
                rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
            }
        }
        return Collections.unmodifiableList(rows);
    }
}
