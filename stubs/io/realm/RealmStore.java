// Stand-in for Realm (io.realm): the in-memory store behind every Realm instance, kept for the life of the process.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Rows are the managed model objects themselves, read and written through their declared fields.
 * Reads and changes of the store hold LOCK; write transactions are serialized by WRITE. Every change
 * raises version, which makes live results query again. After a commit, each looper that has
 * listeners gets a posted check that calls the listeners whose object or results changed.
 */
final class RealmStore {

    static final Object LOCK = new Object();
    static final ReentrantLock WRITE = new ReentrantLock();
    static long version;

    private static final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private static final Set<RealmObject> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Thread, Realm> instances = new HashMap<>();
    private static final List<Registration> registrations = new ArrayList<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();

    private RealmStore() {
    }

    private static final class Registration {
        final Realm realm;
        final Object target;
        final RealmChangeListener<Object> listener;
        final Handler handler;
        Object state;

        Registration(Realm realm, Object target, RealmChangeListener<Object> listener, Handler handler) {
            this.realm = realm;
            this.target = target;
            this.listener = listener;
            this.handler = handler;
            this.state = state(target);
        }
    }

    /** Empties the store; Realm.init calls it once per process (once per test application under Robolectric). */
    static void reset() {
        synchronized (LOCK) {
            tables.clear();
            managed.clear();
            instances.clear();
            registrations.clear();
            version++;
        }
    }

    /** One instance per thread, counted: each getDefaultInstance needs its own close. */
    static Realm acquire() {
        synchronized (LOCK) {
            Realm realm = instances.get(Thread.currentThread());
            if (realm == null) {
                realm = new Realm(Thread.currentThread());
                instances.put(realm.thread, realm);
            }
            realm.refCount++;
            return realm;
        }
    }

    static void release(Realm realm) {
        synchronized (LOCK) {
            if (realm.refCount == 0) {
                return;
            }
            if (--realm.refCount == 0) {
                realm.closed = true;
                instances.remove(realm.thread, realm);
                registrations.removeIf(r -> r.realm == realm);
            }
        }
    }

    static Realm current() {
        synchronized (LOCK) {
            Realm realm = instances.get(Thread.currentThread());
            if (realm == null) {
                throw new IllegalStateException("This Realm instance has already been closed.");
            }
            return realm;
        }
    }

    static List<RealmObject> all(Class<?> clazz) {
        synchronized (LOCK) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? Collections.emptyList() : new ArrayList<>(table);
        }
    }

    /** copyToRealm / copyToRealmOrUpdate: linked objects and list elements are copied (or updated by key) too. */
    static <E extends RealmObject> E copy(E object, boolean update) {
        // No write transaction is needed here, nor for delete and deleteAll; Realm throws
        // IllegalStateException when data is changed outside one.
        if (update && primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copyLinked(object, update);
    }

    /** Linked objects without a key are stored anew. */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyLinked(E object, boolean update) {
        synchronized (LOCK) {
            // A null top-level object comes back as null here; Realm's copyToRealm and
            // copyToRealmOrUpdate throw IllegalArgumentException for null.
            if (object == null || managed.contains(object)) {
                return object;
            }
            Class<? extends RealmObject> clazz = object.getClass();
            Field key = primaryKey(clazz);
            E target = null;
            if (key != null) {
                Object keyValue = get(object, key);
                for (RealmObject row : all(clazz)) {
                    if (Objects.equals(get(row, key), keyValue)) {
                        target = (E) row;
                        break;
                    }
                }
                if (target != null && !update) {
                    // Realm throws RealmPrimaryKeyConstraintException here rather than
                    // IllegalArgumentException.
                    throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
                }
            }
            if (target == null) {
                try {
                    target = (E) clazz.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(target);
                managed.add(target);
            }
            for (Field field : fields(clazz)) {
                Object value = get(object, field);
                if (value instanceof RealmObject) {
                    value = copyLinked((RealmObject) value, update);
                } else if (value instanceof RealmList) {
                    RealmList<RealmObject> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(copyLinked((RealmObject) element, update));
                    }
                    value = list;
                }
                set(target, field, value);
            }
            version++;
            return target;
        }
    }

    static void delete(RealmObject object) {
        synchronized (LOCK) {
            // An unmanaged or already deleted object is skipped silently here; Realm's
            // deleteFromRealm throws IllegalArgumentException for an unmanaged one.
            if (managed.remove(object)) {
                tables.get(object.getClass()).removeIf(row -> row == object);
                version++;
            }
        }
    }

    static void deleteAll() {
        synchronized (LOCK) {
            tables.clear();
            managed.clear();
            version++;
        }
    }

    // ---------------- listeners ----------------

    @SuppressWarnings("unchecked")
    static void addListener(Realm realm, Object target, RealmChangeListener<?> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        synchronized (LOCK) {
            for (Registration r : registrations) {
                if (r.target == target && r.listener.equals(listener)) {
                    return;
                }
            }
            // The target need not be managed here; Realm throws IllegalArgumentException when a
            // listener is added to an unmanaged object.
            registrations.add(new Registration(realm, target, (RealmChangeListener<Object>) listener, new Handler(looper)));
        }
    }

    /** A null listener removes all of the target's listeners. */
    static void removeListener(Object target, RealmChangeListener<?> listener) {
        synchronized (LOCK) {
            registrations.removeIf(r -> r.target == target && (listener == null || r.listener.equals(listener)));
        }
    }

    /** After a committed write: each looper with listeners checks them once its queue gets there. */
    static void committed() {
        synchronized (LOCK) {
            version++;
            Set<Looper> loopers = new HashSet<>();
            for (Registration r : registrations) {
                Looper looper = r.handler.getLooper();
                if (loopers.add(looper)) {
                    r.handler.post(() -> notifyListeners(looper));
                }
            }
        }
    }

    private static void notifyListeners(Looper looper) {
        List<Registration> changed = new ArrayList<>();
        synchronized (LOCK) {
            for (Registration r : registrations) {
                if (r.handler.getLooper() == looper) {
                    Object state = state(r.target);
                    if (!state.equals(r.state)) {
                        r.state = state;
                        changed.add(r);
                    }
                }
            }
        }
        for (Registration r : changed) {
            boolean live;
            synchronized (LOCK) {
                live = registrations.contains(r);
            }
            if (live) {
                r.listener.onChange(r.target);
            }
        }
    }

    /** What a listener watches: the object's values (deleted or not) or the results' rows and their values, links included. */
    private static Object state(Object target) {
        return target instanceof RealmResults ? fingerprint(((RealmResults<?>) target).snapshot(), 3)
                : fingerprint(target, 3);
    }

    private static Object fingerprint(Object value, int depth) {
        if (value instanceof RealmObject) {
            List<Object> out = new ArrayList<>();
            out.add(System.identityHashCode(value));
            out.add(managed.contains(value));
            if (depth > 0) {
                for (Field field : fields(value.getClass())) {
                    out.add(fingerprint(get(value, field), depth - 1));
                }
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object element : (List<?>) value) {
                out.add(fingerprint(element, depth));
            }
            return out;
        }
        return value;
    }

    // ---------------- fields ----------------

    static List<Field> fields(Class<?> clazz) {
        synchronized (LOCK) {
            List<Field> fields = fieldCache.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Fields marked @Ignore are stored, copied and watched here as well,
                        // unlike Realm, which skips them along with static and transient fields.
                        if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                fieldCache.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * No thread or closed check: rows are read from any thread and after their Realm closes, where
     * Realm throws IllegalStateException.
     */
    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Numbers by value (integers exactly), then strings and booleans by their natural order; null first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static boolean integral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
