/*
 * Stand-in for the Realm database (io.realm, Realm Java 2.x-4.x; its Android library loads only on
 * Android's native libraries): a query over all stored objects of one class.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * findAllSorted returns a sorted copy, unlike Realm's live, auto-updating results, so later writes
 * do not show in it.
 */
public class RealmQuery<E extends RealmObject> {

    private final List<E> table;
    private final Class<E> clazz;

    RealmQuery(Class<E> clazz, List<E> table) {
        this.clazz = clazz;
        this.table = table;
    }

    public RealmResults<E> findAllSorted(String fieldName, final Sort sortOrder) {
        final Field field = Realm.findField(clazz, fieldName);
        List<E> sorted = new ArrayList<>(table);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable va = (Comparable) Realm.getValue(field, a);
                Comparable vb = (Comparable) Realm.getValue(field, b);
                int result;
                if (va == null || vb == null) {
                    result = va == vb ? 0 : (va == null ? -1 : 1);
                } else {
                    result = va.compareTo(vb);
                }
                return sortOrder == Sort.DESCENDING ? -result : result;
            }
        });
        return new RealmResults<>(sorted);
    }

    public E findFirst() {
        return table.isEmpty() ? null : table.get(0);
    }
}
