// Stand-in for Realm's io.realm.Realm: the served library loads a native core built for Android
// only, so it can't run on this JVM. It keeps what the app hands it and nothing more.
package io.realm

import android.content.Context

class Realm {
    companion object {
        private var context: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null

        /**
         * Only keeps the application context, where Realm's own init also loads and prepares the
         * library.
         */
        fun init(context: Context) {
            this.context = context.applicationContext
        }

        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }
    }
}
