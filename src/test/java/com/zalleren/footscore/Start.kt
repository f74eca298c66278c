/*
 * Opens the main screen against the sample data file, waits until both lists have rows, and prints
 * every visible text in the window's view tree, depth first in child order.
 */
package com.zalleren.footscore

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Backend
import java.io.File

/**
 * The start: Robolectric, the app's host here, creates App and opens the launcher ActivityMain
 * against the backend stand-in serving stubs/backend/sample.json, then prints what the screen
 * shows. Run by `mvn -B test -Dtest=Start`; the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        // The relative path is resolved against the working directory of the test run.
        val backend = Backend(File("stubs/backend/sample.json")).start()
        val activity = launchMain()
        val posts = activity.findViewById<RecyclerView>(R.id.recyclerViewHome)
        val categories = activity.findViewById<RecyclerView>(R.id.recyclerViewCategory)
        // Waits only for non-empty lists, since the row counts depend on whatever the sample file
        // holds.
        waitUntil { posts.rows() > 0 && categories.rows() > 0 }
        println("ActivityMain shows (${posts.rows()} posts and ${categories.rows()} categories loaded):")
        shown(activity.window.decorView).forEach { println("  $it") }
        backend.stop()
    }

    /**
     * A view that is not shown drops its whole subtree, because isShown is false when it or any
     * ancestor is hidden. Any TextView, buttons included, contributes its text.
     */
    private fun shown(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
