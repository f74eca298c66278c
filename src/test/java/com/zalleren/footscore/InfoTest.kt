package com.zalleren.footscore

import com.google.gson.JsonParser
import com.zalleren.footscore.base.prefs.AppPrefs
import com.zalleren.footscore.base.prefs.PrefsKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
class InfoTest {

    private lateinit var backend: Backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun backendInfoIsKeptInPrefs() {
        backend = startBackend(1)
        launchMain()
        val context = RuntimeEnvironment.getApplication()
        waitUntil { AppPrefs(context).getString(PrefsKey.KEY_INFO) != null }
        // Both sides are parsed before comparing, so key order and spacing in the stored string do
        // not matter.
        assertEquals(JsonParser().parse("""{"name":"News"}"""), JsonParser().parse(AppPrefs(context).getString(PrefsKey.KEY_INFO)))
    }

    @Test
    fun failedInfoRequestKeepsWhatWasStored() {
        backend = startBackend(1)
        // Started and stopped at once: start() has set the proxy properties, and stop() leaves
        // them, so requests go to a port where nothing answers.
        backend.stop()
        val context = RuntimeEnvironment.getApplication()
        AppPrefs(context).setString(PrefsKey.KEY_INFO, "{}")
        Tools.requestInfoApi(context)
        Thread.sleep(500)
        assertEquals("{}", AppPrefs(context).getString(PrefsKey.KEY_INFO))
    }
}
