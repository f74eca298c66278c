/*
 * Shows one category's posts and loads them page by page. onCreate reads the Category that
 * navigate passed in, wires the PostList adapter and asks for page 1. requestAction fetches a
 * page, and on an ok status it records that page and the backend's page count before appending the
 * posts. The load-more callback asks for more only while that count allows, and any failure keeps
 * the page for the retry button.
 */
package com.zalleren.footscore.main.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.TextView

import com.zalleren.footscore.ConnectReceiver
import com.zalleren.footscore.R
import com.zalleren.footscore.StaticValues
import com.zalleren.footscore.base.models.Category
import com.zalleren.footscore.base.models.Posts
import com.zalleren.footscore.client.ApiApp
import com.zalleren.footscore.main.adapter.PostList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A category's title and its posts, a page at a time while the backend has more pages.
 */
class ActivityCategory : Activity() {

    private lateinit var category: Category
    private lateinit var adapter: PostList
    /**
     * page is the last page loaded, 0 before any success, and pages is the backend's page count;
     * both change only on an ok answer.
     */
    private var page = 0
    private var pages = 0
    private var failed_page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        // navigate puts the category under this key, and the cast throws if the extra is absent.
        category = intent.getSerializableExtra(StaticValues.EXTRA_OBJC) as Category
        findViewById<TextView>(R.id.title).text = Html.fromHtml(category.title)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = PostList(this, recyclerView, ArrayList())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : PostList.OnItemClickListener {
            override fun onItemClick(view: View, obj: Posts, position: Int) {
                ActivityPostDetails.navigate(this@ActivityCategory, view.findViewById(R.id.image), obj)
            }
        })
        adapter.setOnLoadMoreListener(object : PostList.OnLoadMoreListener {
            override fun onLoadMore(current_page: Int) {
                // The check compares page against pages rather than the adapter's guess. After
                // page 1 of 2 it asks for page 2. At page 2 of 2, or with page still 0 after a
                // failed first load, it only clears the loading state so a later scroll can
                // trigger again.
                if (page in 1 until pages) requestAction(page + 1) else adapter.setLoaded()
            }
        })
        findViewById<View>(R.id.fail_retry).setOnClickListener { requestAction(failed_page) }
        requestAction(1)
    }

    private fun requestAction(page_no: Int) {
        showFailedView(false, "")
        // Page 1 shows no loading row. Later pages get the adapter's trailing null row, which
        // insertData or onFailRequest removes.
        if (page_no > 1) adapter.setLoading()
        ApiApp.Factory.create("http://news-backend.example").getCategoryDetailsByPage(category.id, page_no, StaticValues.POST_PER_REQUEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.status == "ok") {
                        page = page_no
                        pages = result.pages
                        adapter.insertData(result.posts)
                    } else onFailRequest(page_no)
                }, { onFailRequest(page_no) })
    }

    /**
     * Storing page_no lets the retry button resume at the page that failed, and setLoaded drops
     * the loading row and re-arms the scroll trigger.
     */
    private fun onFailRequest(page_no: Int) {
        failed_page = page_no
        adapter.setLoaded()
        showFailedView(true, getString(if (ConnectReceiver.isConnected()) R.string.failed_text else R.string.no_internet_text))
    }

    /**
     * The list and the failed layout are switched together, so exactly one of them is visible.
     */
    private fun showFailedView(show: Boolean, message: String) {
        findViewById<TextView>(R.id.failed_message).text = message
        findViewById<View>(R.id.lyt_failed).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.recyclerView).visibility = if (show) View.GONE else View.VISIBLE
    }

    companion object {
        fun navigate(activity: Activity, sharedView: View, category: Category) {
            val intent = Intent(activity, ActivityCategory::class.java)
            intent.putExtra(StaticValues.EXTRA_OBJC, category)
            // The transition uses EXTRA_OBJC as the shared element's name.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, StaticValues.EXTRA_OBJC)
            ActivityCompat.startActivity(activity, intent, options.toBundle())
        }
    }
}
