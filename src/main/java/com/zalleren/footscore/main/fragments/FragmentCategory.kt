/*
 * Loads categories from a remote API into a swipe-to-refresh list and opens a detail screen when a
 * row is tapped. Every load (on view creation, on swipe, or on retry) goes through requestAction,
 * which hides the failure and empty views, starts the spinner, and after StaticValues.DELAY_TIME
 * calls the API on an I/O thread. Results come back on the main thread. An "ok" status fills the
 * adapter, while any other status or an error shows a failure message chosen by connectivity. All
 * subscriptions are kept in one CompositeDisposable, which onDestroy disposes.
 */
package com.zalleren.footscore.main.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.zalleren.footscore.ConnectReceiver
import com.zalleren.footscore.R
import com.zalleren.footscore.StaticValues
import com.zalleren.footscore.client.ApiApp
import com.zalleren.footscore.client.CategoriesModel
import com.zalleren.footscore.main.activities.ActivityCategory
import com.zalleren.footscore.main.adapter.Category

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FragmentCategory : Fragment() {

    /**
     * Assigned in onViewCreated, so swipeProgress must not run before that point.
     */
    private lateinit var sRefresh: SwipeRefreshLayout
    /**
     * Kept from onCreateView; showFailedView and showNoItemView find their child views through it.
     */
    private var root_view: View? = null
    private var adapter: Category? = null
    private val requests = CompositeDisposable()

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the layout_* attributes on the layout's root are not applied; the
        // lint warning for this is suppressed above.
        root_view = inflater.inflate(R.layout.fragment_cat, null)
        return root_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sRefresh = this.view!!.findViewById(R.id.swipe_refresh_layout_category)

        this.view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory).setHasFixedSize(true)

        // Starts empty; setListData later replaces the contents with the fetched categories.
        adapter = Category(activity!!.applicationContext, ArrayList())
        this.view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory).adapter = adapter

        adapter!!.setOnItemClickListener(object : Category.OnItemClickListener {
            override fun onItemClick(view: View, obj: com.zalleren.footscore.base.models.Category, position: Int) {
                ActivityCategory.navigate(activity!!, view.findViewById<View>(R.id.lyt_parent), obj)
            }
        })

        // Clears the shown rows before reloading, so the old list does not stay visible while the
        // delayed request runs.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_category).setOnRefreshListener { adapter!!.resetListData()
            requestAction() }

        requestAction()
    }

    /**
     * Only shows the no-item view for an empty result and never hides it here, because
     * requestAction has already hidden it before the request.
     */
    private fun displayApiResult(categories: List<com.zalleren.footscore.base.models.Category>) {
        adapter!!.setListData(categories)
        swipeProgress(false)
        if (categories.isEmpty()) showNoItemView(true)
    }



    private fun requestCategoriesApi() {
        ApiApp.Factory.create("http://api.example").getAllCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CategoriesModel> {
                    // Registering the disposable is what lets onDestroy cancel a request that is
                    // still in flight.
                    override fun onSubscribe(d: Disposable) {
                        requests.add(d)
                    }

                    override fun onNext(result: CategoriesModel) {
                        // Only the exact status "ok" counts as success; any other status is
                        // handled the same way as a network error.
                        if (result.status == "ok") displayApiResult(result.categories)
                        else onFailRequest()
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        onFailRequest()
                    }
                })
    }

    private fun onFailRequest() {
        swipeProgress(false)
        // The message depends on connectivity at the moment of failure: the generic failure text
        // when connected, otherwise the no-internet text.
        if (ConnectReceiver.isConnected()) showFailedView(true, getString(R.string.failed_text))
        else showFailedView(true, getString(R.string.no_internet_text))
    }

    private fun requestAction() {
        showFailedView(false, "")
        swipeProgress(true)
        showNoItemView(false)
        // The Handler posts to the current thread's looper, so the call starts after the delay;
        // subscribeOn then moves the network work to the io scheduler.
        Handler().postDelayed({ requestCategoriesApi() }, StaticValues.DELAY_TIME)
    }

    override fun onDestroy() {
        super.onDestroy()
        swipeProgress(false)
        // Drops the requests out now and any that a waiting post starts later.
        requests.dispose()
    }

    /**
     * When flag is false, the list is made visible again as well as the failure layout being
     * hidden. The retry listener is set again on every call.
     */
    private fun showFailedView(flag: Boolean, message: String) {
        val lyt_failed_category = root_view!!.findViewById<View>(R.id.lyt_failed_category)
        root_view!!.findViewById<TextView>(R.id.failed_message).text = message
        if (flag) {
            view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory).visibility = View.GONE
            lyt_failed_category.visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory).visibility = View.VISIBLE
            lyt_failed_category.visibility = View.GONE
        }
        root_view!!.findViewById<Button>(R.id.fail_retry).setOnClickListener { requestAction() }
    }

    private fun showNoItemView(show: Boolean) {
        val lyt_no_item_category = root_view!!.findViewById<View>(R.id.lyt_no_item_category)
        root_view!!.findViewById<TextView>(R.id.no_item_message).setText(R.string.no_category)
        if (show) {
            view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory).visibility = View.GONE
            lyt_no_item_category.visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.recyclerViewCategory).visibility = View.VISIBLE
            lyt_no_item_category.visibility = View.GONE
        }
    }

    /**
     * Turning the spinner on is posted to the view's queue, so it takes effect on a later
     * main-loop pass; turning it off applies immediately.
     */
    private fun swipeProgress(show: Boolean) {
        if (!show) {
            sRefresh.isRefreshing = show
            return
        }
        sRefresh.post { sRefresh.isRefreshing = show }
    }
}
