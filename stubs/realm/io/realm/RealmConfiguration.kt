// Stand-in for Realm's io.realm.RealmConfiguration (see Realm.kt): holds the settings the app gives.
package io.realm

class RealmConfiguration(val name: String, val schemaVersion: Long, val deleteRealmIfMigrationNeeded: Boolean) {

    class Builder {
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var deleteRealmIfMigrationNeeded = false

        /**
         * Takes an empty name as it is, where Realm's own Builder throws IllegalArgumentException
         * for it.
         */
        fun name(name: String) = apply { this.name = name }
        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }
        fun deleteRealmIfMigrationNeeded() = apply { deleteRealmIfMigrationNeeded = true }
        fun build() = RealmConfiguration(name, schemaVersion, deleteRealmIfMigrationNeeded)
    }
}
