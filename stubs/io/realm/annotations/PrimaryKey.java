/*
 * Stand-in for the Realm database (io.realm, Realm Java 2.x-4.x; its Android library loads only on
 * Android's native libraries): marks the field whose value identifies a stored object, so
 * createOrUpdate* replaces the object with the same value.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
