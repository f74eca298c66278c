/*
 * Robolectric tests for the home list backed by a stub Backend. They cover paging by scroll until
 * the total is reached, pull-to-refresh starting again at page 1, retry after a failed page, the
 * no-post notice and opening a post's details. They also check that destroying the screen while
 * requests are out leaves no late error for RxJava.
 */
package com.zalleren.footscore

import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalleren.footscore.main.activities.ActivityMain
import com.zalleren.footscore.main.activities.ActivityPostDetails
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Backend
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var backend: Backend
    private lateinit var activity: ActivityMain
    private lateinit var list: RecyclerView

    @After
    fun stopBackend() = backend.stop()

    /**
     * Waits until some rows are shown or the empty notice is visible, so each test starts after
     * the first answer.
     */
    private fun home(posts: Int) {
        backend = startBackend(posts)
        activity = launchMain()
        list = activity.findViewById(R.id.recyclerViewHome)
        waitUntil { list.rows() > 0 || activity.findViewById<View>(R.id.lyt_no_item_home).isShown }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageWhileMoreRemain() {
        home(22)
        // With 22 posts in pages of 10, the first answer shows 10 and each scroll to the end asks
        // for the next page until all 22 are held. A further scroll adds nothing because postTotal
        // no longer exceeds the row count.
        assertEquals(10, list.rows())
        list.scrollBy(0, 100000)
        waitUntil { list.rows() == 20 }
        list.scrollBy(0, 100000)
        waitUntil { list.rows() == 22 }
        list.scrollBy(0, 100000)
        assertEquals(22, list.rows())
    }

    @Test
    fun pullToRefreshStartsAgainFromPageOne() {
        home(12)
        list.scrollBy(0, 100000)
        waitUntil { list.rows() == 12 }
        activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_home).pull()
        assertEquals(0, list.rows())
        waitUntil { list.rows() == 10 }
        assertEquals("Post 1", list.row(0).text(R.id.title))
    }

    @Test
    fun failedPageShowsFailedTextAndRetryLoadsThatPage() {
        home(12)
        // With the backend stopped, the scroll's request for page 2 fails, so failed_page is 2.
        // Retry then asks for exactly that page, bringing the count to 12.
        backend.stop()
        list.scrollBy(0, 100000)
        val failed = activity.findViewById<View>(R.id.lyt_failed_home)
        waitUntil { failed.isShown }
        assertEquals(activity.getString(R.string.failed_text), failed.text(R.id.failed_message))

        backend.start()
        failed.findViewById<View>(R.id.fail_retry).performClick()
        waitUntil { list.rows() == 12 }
        assertEquals(View.GONE, failed.visibility)
    }

    @Test
    fun emptyAnswerShowsNoPost() {
        home(0)
        assertEquals(activity.getString(R.string.no_post), activity.findViewById<View>(R.id.lyt_no_item_home).text(R.id.no_item_message))
    }

    @Test
    fun tappingAPostOpensItsDetails() {
        home(12)
        list.row(1).performClick()
        val details = Robolectric.buildActivity(ActivityPostDetails::class.java, nextStarted()).setup().get()
        val screen = details.window.decorView
        // trim removes the whitespace that Html.fromHtml can leave at the ends of rendered text.
        assertEquals(listOf("Post 2", "2026-12-01", "Author 2", "Text 2"),
                listOf(R.id.title, R.id.date, R.id.author, R.id.content).map { screen.text(it).trim() })
    }

    @Test
    fun leavingBeforeTheListsAnswerLeavesNothingToFailLater() {
        backend = startBackend(12).apply { stop() }
        // Takes the requests and answers none until it is closed.
        val silent = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        System.setProperty("http.proxyPort", silent.localPort.toString())
        val crashes = ArrayList<Throwable>()
        // Errors that RxJava cannot hand to a subscriber land in crashes instead of being thrown.
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        try {
            val main = Robolectric.buildActivity(ActivityMain::class.java).setup()
            // A pull leaves a delayed request waiting beside the one that is out.
            main.get().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_home).pull()
            main.get().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_category).pull()
            // The screen is destroyed before any answer, and only then is the socket closed, so
            // the requests still out and those waiting fail after their subscribers are gone.
            main.pause().stop().destroy()
            silent.close()
            // Ten rounds of 300 ms of main-looper time let delayed posts run and failing calls
            // finish, so any undeliverable error would reach crashes before the assert.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            // Restores RxJava's default error handling for later tests.
            RxJavaPlugins.reset()
        }
    }
}
