/*
 * Holds app-wide helpers. Its one helper sends the backend's info request on the IO scheduler and
 * writes the answer into AppPrefs, returning nothing to the caller.
 */
package com.zalleren.footscore

import android.content.Context
import com.zalleren.footscore.base.prefs.AppPrefs
import com.zalleren.footscore.base.prefs.PrefsKey
import com.zalleren.footscore.client.ApiApp
import io.reactivex.schedulers.Schedulers

object Tools {

    /**
     * Asks the backend's info off the main thread and keeps it as JSON text under KEY_INFO; a
     * failed request leaves the stored info as it was.
     */
    fun requestInfoApi(context: Context) {
        val prefs = AppPrefs(context)
        ApiApp.Factory.create("http://news-backend.example").getInfo()
                .subscribeOn(Schedulers.io())
                .subscribe({ info -> prefs.setString(PrefsKey.KEY_INFO, info.toString()) }, { })
    }
}
