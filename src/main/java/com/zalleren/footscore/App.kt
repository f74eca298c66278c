/*
 * Publishes itself, an AppPrefs and its resources through companion fields at startup, configures
 * the default Realm database, then starts an info request; the fields stay null until onCreate
 * runs.
 */
package com.zalleren.footscore

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.support.multidex.MultiDex
import com.zalleren.footscore.base.prefs.AppPrefs
import io.realm.Realm
import io.realm.RealmConfiguration

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first so the Realm setup and the info request run with these statics already in
        // place.
        instance = this
        prefs = AppPrefs(applicationContext)
        mResources = resources
        initFireBase()
        Realm.init(this)
        // A schema change that needs a migration deletes the stored database rather than failing.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("zalleren.footscore.db").schemaVersion(1).deleteRealmIfMigrationNeeded().build())
        Tools.requestInfoApi(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun initFireBase() {
    }

    companion object {
        var instance: App? = null
            private set

        var mResources: Resources? = null
            private set

        var prefs: AppPrefs? = null
    }
}
