/*
 * Stand-in for the Realm database (io.realm, Realm Java 2.x-4.x; its Android library loads only on
 * Android's native libraries): the base class of the stored model classes (VersionBean, UserInfo).
 */
package io.realm;

public abstract class RealmObject {
}
