// Stand-in for Realm (io.realm): RealmObject, the base of the model classes; stored objects are the managed ones.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        RealmStore.delete(this);
    }

    /** Called after a commit that changed this object's values or links, or deleted it. */
    public final <E extends RealmObject> void addChangeListener(RealmChangeListener<E> listener) {
        RealmStore.addListener(RealmStore.current(), this, listener);
    }

    public final <E extends RealmObject> void removeChangeListener(RealmChangeListener<E> listener) {
        RealmStore.removeListener(this, listener);
    }
}
