/*
 * Stand-in for the Realm database (io.realm, Realm Java 2.x-4.x; its Android library loads only on
 * Android's native libraries): which database (by file name) a Realm opens.
 */
package io.realm;

public class RealmConfiguration {

    final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder() {
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        // 数据只在内存中, 没有迁移; 保留这个调用
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
