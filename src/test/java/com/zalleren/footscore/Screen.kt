/*
 * Shared helpers for the Robolectric tests. A test first starts the backend on generated data, so
 * that the requests ActivityMain makes on launch reach it through the proxy properties. It then
 * pumps the paused main looper until the lists fill, and reads rows and texts through the view
 * extensions.
 */
package com.zalleren.footscore

import android.content.Intent
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.zalleren.footscore.main.activities.ActivityMain
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Backend
import java.io.File
import java.time.Duration

/** Starts the backend stand-in on data of its own: every post but the last in category 1. */
fun startBackend(posts: Int, categories: Int = 2): Backend {
    val cats = (1..categories).map { mapOf("id" to it, "title" to "Category $it") }
    // With posts = 3, posts 1 and 2 go to category 1 and post 3 to category 2. With posts = 1, the
    // only post lands in category 2. Whenever posts > 0, cats[1] is read, so categories must be at
    // least 2.
    val list = (1..posts).map { mapOf("id" to it, "title" to "Post $it", "content" to "<p>Text $it</p>", "date" to "2026-12-01",
            "author" to mapOf("name" to "Author $it"), "categories" to listOf(cats[if (it < posts) 0 else 1])) }
    // The temp file outlives this call because the backend reads it anew on every request, and it
    // is removed when the JVM exits.
    val file = File.createTempFile("backend", ".json")
    file.deleteOnExit()
    file.writeText(Gson().toJson(mapOf("info" to mapOf("name" to "News"), "categories" to cats, "posts" to list)))
    return Backend(file).start()
}

fun launchMain(): ActivityMain = Robolectric.buildActivity(ActivityMain::class.java).setup().get()

/** Runs the main looper, and lets the backend answer, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    // Up to 200 rounds, each of 300 ms looper time followed by a 20 ms real sleep that gives the
    // backend's threads wall-clock time. The condition is checked after each round, and an
    // AssertionError is thrown once all rounds fail.
    repeat(200) {
        // Advances the paused main looper's clock by 300 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The intent of the activity that the app started last. */
fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * Throws if no adapter is set yet.
 */
fun RecyclerView.rows() = adapter!!.itemCount

/**
 * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this throws for
 * rows off screen.
 */
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** What a pull on the list does: SwipeRefreshLayout keeps its listener private. */
fun SwipeRefreshLayout.pull() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
