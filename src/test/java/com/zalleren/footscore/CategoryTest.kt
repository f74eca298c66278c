/*
 * Robolectric tests for the category screens, each run against a local stub Backend that is
 * stopped after the test. They cover the category names and post counts, pull-to-refresh, the
 * failed and empty notices with retry, paging through one category's posts and opening a post, and
 * an unknown category id.
 */
package com.zalleren.footscore

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalleren.footscore.base.models.Category
import com.zalleren.footscore.base.models.Posts
import com.zalleren.footscore.main.activities.ActivityCategory
import com.zalleren.footscore.main.activities.ActivityMain
import com.zalleren.footscore.main.activities.ActivityPostDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.Backend

@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    private lateinit var backend: Backend
    private lateinit var activity: ActivityMain
    private lateinit var list: RecyclerView

    @After
    fun stopBackend() = backend.stop()

    /**
     * Starts a backend with the given numbers of posts and categories, launches the main screen
     * and keeps its category list. Each test then waits for the rows it needs.
     */
    private fun categories(posts: Int, categories: Int = 2) {
        backend = startBackend(posts, categories)
        activity = launchMain()
        list = activity.findViewById(R.id.recyclerViewCategory)
    }

    @Test
    fun showsEachCategoryWithItsCountedPosts() {
        categories(13)
        waitUntil { list.rows() == 2 }
        // With 13 posts over 2 categories, the rows show 12 posts for Category 1 and 1 for
        // Category 2, in that order.
        assertEquals(listOf("Category 1", "12", "Category 2", "1"),
                (0..1).flatMap { listOf(list.row(it).text(R.id.name), list.row(it).text(R.id.post_count)) })
    }

    @Test
    fun pullToRefreshShowsThemAgainOnce() {
        categories(13)
        waitUntil { list.rows() == 2 }
        activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_category).pull()
        // The pull empties the list at once, before the new answer. The wait that follows shows
        // the two rows return without duplicates.
        assertEquals(0, list.rows())
        waitUntil { list.rows() == 2 }
    }

    @Test
    fun failedRequestShowsFailedTextAndRetryRecovers() {
        backend = startBackend(12)
        backend.stop()
        activity = launchMain()
        list = activity.findViewById(R.id.recyclerViewCategory)
        val failed = activity.findViewById<View>(R.id.lyt_failed_category)
        waitUntil { failed.isShown }
        assertEquals(activity.getString(R.string.failed_text), failed.text(R.id.failed_message))

        // Restarting the backend before the click means the retry, not the first request, is what
        // fills the list.
        backend.start()
        failed.findViewById<View>(R.id.fail_retry).performClick()
        waitUntil { list.rows() == 2 }
        assertEquals(View.GONE, failed.visibility)
    }

    @Test
    fun noCategoriesShowsNoCategory() {
        categories(0, 0)
        val noItem = activity.findViewById<View>(R.id.lyt_no_item_category)
        waitUntil { noItem.isShown }
        assertEquals(activity.getString(R.string.no_category), noItem.text(R.id.no_item_message))
    }

    @Test
    fun tappingACategoryListsOnlyItsPostsPageByPageAndOpensThem() {
        categories(13)
        waitUntil { list.rows() == 2 }
        list.row(0).performClick()
        val category = Robolectric.buildActivity(ActivityCategory::class.java, nextStarted()).setup().get()
        assertEquals("Category 1", category.findViewById<View>(android.R.id.content).text(R.id.title))
        val posts = category.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { posts.rows() == 10 }
        // Category 1 holds 12 posts in pages of 10, so one large scroll loads the remaining 2. A
        // second scroll adds nothing because page 2 of 2 is the last.
        posts.scrollBy(0, 100000)
        waitUntil { posts.rows() == 12 }
        posts.scrollBy(0, 100000)
        assertEquals(12, posts.rows())

        posts.row(11).performClick()
        val opened = nextStarted()
        assertEquals(ActivityPostDetails::class.java.name, opened.component!!.className)
        assertEquals("Post 12", (opened.getSerializableExtra(StaticValues.EXTRA_OBJC) as Posts).title)
    }

    @Test
    fun unknownCategoryShowsFailedText() {
        backend = startBackend(12)
        // Only the id is set, and 99 matches no category of the backend. ActivityCategory treats a
        // non-ok answer and an error alike, so either one shows the failed text.
        val category = Category().apply { id = 99 }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityCategory::class.java).putExtra(StaticValues.EXTRA_OBJC, category)
        val screen = Robolectric.buildActivity(ActivityCategory::class.java, intent).setup().get()
        val failed = screen.findViewById<View>(R.id.lyt_failed)
        waitUntil { failed.isShown }
        assertEquals(screen.getString(R.string.failed_text), failed.text(R.id.failed_message))
    }
}
