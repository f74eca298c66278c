/*
 * Starts a 12-post backend and opens the main screen. It checks that App.instance exists and that
 * PREFS round-trips an integer, then waits for the posts list to hold 10 rows and the category
 * list 2.
 */
package com.zalleren.footscore

import android.support.v7.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var backend: Backend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun appStartsAndShowsBothLists() {
        backend = startBackend(12)
        val activity = launchMain()
        assertNotNull(App.instance)
        PREFS.setInteger("opened", 3)
        assertEquals(3, PREFS.getInteger("opened"))

        val posts = activity.findViewById<RecyclerView>(R.id.recyclerViewHome)
        val categories = activity.findViewById<RecyclerView>(R.id.recyclerViewCategory)
        waitUntil { posts.rows() == 10 && categories.rows() == 2 }
        assertTrue(posts.isShown && categories.isShown)
    }
}
