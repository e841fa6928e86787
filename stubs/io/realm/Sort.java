/*
 * Stand-in for the Realm database (io.realm, Realm Java 2.x-4.x; its Android library loads only on
 * Android's native libraries): the sort order of RealmQuery.findAllSorted.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
