// Stand-in for Realm (io.realm): RealmChangeListener, called on the listening thread's looper after a committed change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
