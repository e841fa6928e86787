/*
 * Stand-in for the Realm database (io.realm, Realm Java 2.x-4.x; its Android library loads only on
 * Android's native libraries): the list of objects a query found.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> list;

    RealmResults(List<E> list) {
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
