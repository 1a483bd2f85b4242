// Stand-in for Realm (io.realm): the Realm 2-4 entry point over an in-memory store (RealmStore).
package io.realm;

import android.content.Context;

import java.io.Closeable;

/**
 * Instances are per thread and counted, as Realm's are: getDefaultInstance on a thread returns that
 * thread's open instance, and it closes when each getDefaultInstance has had its close. Write
 * transactions of all threads run one at a time; a transaction that throws is not rolled back.
 */
public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;

    final Thread thread;
    int refCount;
    boolean closed;
    private boolean inTransaction;

    Realm(Thread thread) {
        this.thread = thread;
    }

    /** The store starts empty here: on a device once per process, under Robolectric once per test application. */
    public static void init(Context context) {
        RealmStore.reset();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static void removeDefaultConfiguration() {
        defaultConfiguration = null;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        }
        return RealmStore.acquire();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    /** Listeners of every thread hear of the commit afterwards, through their looper. */
    public void executeTransaction(Transaction transaction) {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        RealmStore.WRITE.lock();
        inTransaction = true;
        try {
            transaction.execute(this);
            RealmStore.committed();
        } finally {
            inTransaction = false;
            RealmStore.WRITE.unlock();
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return RealmStore.copy(object, false);
    }

    /** Updates the stored object with the same @PrimaryKey in place, or stores a new one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return RealmStore.copy(object, true);
    }

    public void deleteAll() {
        RealmStore.deleteAll();
    }

    @Override
    public void close() {
        RealmStore.release(this);
    }

    boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
