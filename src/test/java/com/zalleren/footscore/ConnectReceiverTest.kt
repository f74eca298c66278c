/*
 * Checks that losing the network while the main screen is up shows the no-internet toast and
 * leaves ConnectReceiver reporting offline.
 */
package com.zalleren.footscore

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
class ConnectReceiverTest {

    private lateinit var backend: Backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun goingOfflineTellsTheUser() {
        backend = startBackend(12)
        val activity = launchMain()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewCategory).rows() == 2 }
        // No toast exists before the switch, so the one checked later comes from the broadcast.
        assertNull(ShadowToast.getTextOfLatestToast())

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the shadow ConnectivityManager report no connection. The
        // broadcast then goes to the receiver, and idling the main looper delivers it before the
        // asserts.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.no_internet_text), ShadowToast.getTextOfLatestToast())
        assertFalse(ConnectReceiver.isConnected())
    }
}
