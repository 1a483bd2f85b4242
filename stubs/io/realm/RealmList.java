// Stand-in for Realm (io.realm): RealmList, a model's to-many link (a plain list; the store keeps copies of its elements).
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
