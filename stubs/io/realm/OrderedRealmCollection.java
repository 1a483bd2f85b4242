// Stand-in for Realm (io.realm): OrderedRealmCollection, the list type that the adapters take.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();
}
