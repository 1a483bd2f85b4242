// Stand-in for Realm (io.realm): RealmResults, the live result of a query (queried again after every change of the store).
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * Iteration runs over the rows as they were when it began, so deleting while iterating is safe.
 * Valid while its Realm instance is open.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version = -1;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    List<E> snapshot() {
        synchronized (RealmStore.LOCK) {
            if (version != RealmStore.version) {
                rows = query.evaluate(sortField, sortOrder);
                version = RealmStore.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, query.clazz, this);
    }

    /** A Long for integer fields, a Double for float and double ones. */
    public Number sum(String fieldName) {
        Field field = RealmStore.field(query.clazz, fieldName);
        long longSum = 0;
        double doubleSum = 0;
        for (E row : snapshot()) {
            Number value = (Number) RealmStore.get(row, field);
            if (value != null) {
                longSum += value.longValue();
                doubleSum += value.doubleValue();
            }
        }
        Class<?> type = field.getType();
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return doubleSum;
        }
        return longSum;
    }

    public boolean deleteAllFromRealm() {
        List<E> deleted = snapshot();
        for (E row : deleted) {
            RealmStore.delete(row);
        }
        return !deleted.isEmpty();
    }

    /** Called after a commit that changed the rows or their values. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        RealmStore.addListener(realm, this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        RealmStore.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        RealmStore.removeListener(this, null);
    }
}
