/*
 * Shows recent posts on the home screen a page at a time, with pull-to-refresh, a retry button and
 * an empty notice. requestAction hides both notices, shows a progress indicator and posts a
 * delayed call to requestListPostApi. The answer goes either to displayApiResult, which appends
 * the posts, or to onFailRequest. postTotal and failed_page carry state between these steps and
 * the adapter's load-more callback. Every list subscription joins one CompositeDisposable that
 * onDestroy disposes.
 */
package com.zalleren.footscore.main.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.zalleren.footscore.ConnectReceiver
import com.zalleren.footscore.R
import com.zalleren.footscore.StaticValues
import com.zalleren.footscore.Tools
import com.zalleren.footscore.base.models.Posts
import com.zalleren.footscore.client.ApiApp
import com.zalleren.footscore.client.ListPostModel
import com.zalleren.footscore.main.activities.ActivityPostDetails
import com.zalleren.footscore.main.adapter.PostList

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FragmentHome : Fragment() {

    /**
     * root_view is the inflated layout that showFailedView and showNoItemView search. It is set in
     * onCreateView and read with !! afterwards.
     */
    private var root_view: View? = null
    private var adapter: PostList? = null
    lateinit private var sRefresh: SwipeRefreshLayout

    /**
     * postTotal is the count_total of the latest ok answer and stays 0 until one arrives, so no
     * further page is fetched before then. An answer missing count_total sets it to -1, which
     * stops all further pages.
     */
    private var postTotal:Int = 0
    /**
     * failed_page is set only by onFailRequest, and that is the only path that makes the retry
     * button visible.
     */
    private var failed_page:Int = 0
    /**
     * Only subscriptions made in requestListPostApi join this container; the info request sent
     * through Tools does not.
     */
    private val requests = CompositeDisposable()

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root_view = inflater.inflate(R.layout.fragment_home, null)

        return root_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // activity!! and requireView() throw if there is no attached activity or view.
        // onViewCreated runs after onCreateView has returned the view, so both hold here.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).layoutManager = LinearLayoutManager(activity!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).setHasFixedSize(true)

        // on swipe list
        sRefresh = requireView().findViewById(R.id.swipe_refresh_layout_home)

        // The adapter starts empty; posts arrive only through insertData.
        adapter = PostList(activity!!.applicationContext, requireView().findViewById<RecyclerView>(R.id.recyclerViewHome), ArrayList<Posts>())
        requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).adapter = adapter

        adapter!!.setOnItemClickListener(object : PostList.OnItemClickListener {
            override fun onItemClick(view: View, obj: Posts, position: Int) {
                ActivityPostDetails.navigate(activity!!, view.findViewById<View>(R.id.image), obj)
            }
        })

        // detect when scroll arrive at bottom
        adapter!!.setOnLoadMoreListener(object : PostList.OnLoadMoreListener {
            override fun onLoadMore(current_page: Int) {
                // More pages are fetched only while the server's total exceeds the items already
                // held and the page is not 0; otherwise the loading state is cleared so later
                // scrolls can trigger again.
                if (postTotal > adapter!!.itemCount && current_page != 0) {
                    // Suppose POST_PER_REQUEST is 10, with 10 rows held and a postTotal of 22:
                    // current_page is 1, so page 2 is asked for. At 22 rows the total no longer
                    // exceeds the count, and setLoaded runs instead. current_page is 0 only when
                    // the list is empty, because PostList's scroll check fires then too.
                    requestAction(current_page + 1)
                } else {
                    adapter!!.setLoaded()
                }
            }
        })

        // on swipe list
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_home).setOnRefreshListener(
                object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        // Clears the old posts first so page 1 replaces them instead of being
                        // appended.
                        adapter!!.resetListData()
                        requestAction(1)
                    }
                })

        requestAction(1)
        // The info request runs independently, and this screen does not use its result.
        Tools.requestInfoApi(activity!!)
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Posts are always appended to what the adapter holds, and insertData also removes the loading
     * row.
     */
    private fun displayApiResult(posts: List<Posts>) {
        adapter!!.insertData(posts)
        swipeProgress(false)
        // An empty result hides the list behind the no-item view, whatever the page number.
        if (posts.isEmpty()) showNoItemView(true)
    }

    private fun requestListPostApi(page_no: Int) {

        Log.d("LOG_WP", "FragmentHome requestListPostApi")

        val api =  ApiApp.Factory.create("http://news-backend.example")
        // Pages are 10 posts each; page 2 covers posts 11 to 20.
        api.getPostByPage(page_no, StaticValues.POST_PER_REQUEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object: Observer<ListPostModel> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // Keeping the Disposable lets onDestroy cut this request off, after which onNext
                // and onError are no longer delivered.
                requests.add(d)
            }

            override fun onNext(result: ListPostModel) {

                // Any status other than "ok" is handled the same way as a network error.
                if (result.status.equals("ok")) {
                    // This total drives the load-more check above.
                    postTotal = result.count_total
                    displayApiResult(result.posts)
                } else {
                    onFailRequest(page_no)
                }

            }

            override fun onError(e: Throwable) {
                // e.message can be null; toString then yields the text null rather than throwing.
                Log.e(javaClass.name + " errorLoad", e.message.toString())
                Log.d("LOG_WP", "FragmentHome requestListPostApi onResponse onFailRequest")
                onFailRequest(page_no)
            }
        })

    }

    /**
     * Stops both progress indicators, so a failed first page and a failed later page leave the
     * same state.
     */
    private fun onFailRequest(page_no:Int) {
        // Kept so the retry button asks for the same page that failed.
        failed_page = page_no
        adapter!!.setLoaded()
        swipeProgress(false)
        // The message depends on connectivity: a generic failure text when connected, a
        // no-internet text otherwise.
        if (ConnectReceiver.isConnected()) {
            showFailedView(true, getString(R.string.failed_text))
        } else showFailedView(true, getString(R.string.no_internet_text))
    }

    /**
     * Hiding both notices first puts the list back in view while the answer is awaited, including
     * on a retry.
     */
    private fun requestAction(page_no: Int) {
        showFailedView(false, "")
        showNoItemView(false)
        // Page 1 uses the swipe spinner; later pages use the adapter's own loading indicator.
        if (page_no == 1) {
            swipeProgress(true)
        } else {
            adapter!!.setLoading()
        }

        // The request goes out 250 ms later through a Handler on the calling thread's looper,
        // after the failed and empty views are hidden.
        Handler().postDelayed({
            // A call still waiting when the fragment is destroyed runs anyway.
            // CompositeDisposable.add on an already disposed container disposes the new
            // subscription at once.
            requestListPostApi(page_no)
        }, StaticValues.DELAY_TIME)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the spinner so it does not stay active after the fragment is destroyed, and drops
        // the requests out now and any that a waiting post starts later.
        swipeProgress(false)
        requests.dispose()
    }


    /**
     * The retry listener is set again on every call. It reads failed_page when it is clicked, not
     * when it is set, so it always asks for the latest failed page.
     */
    private fun showFailedView(show: Boolean, message: String) {
        val lyt_failed = root_view!!.findViewById<View>(R.id.lyt_failed_home)
        root_view!!.findViewById<TextView>(R.id.failed_message).text = message
        if (show) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).setVisibility(View.GONE)
            lyt_failed.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).setVisibility(View.VISIBLE)
            lyt_failed.setVisibility(View.GONE)
        }
        root_view!!.findViewById<Button>(R.id.fail_retry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requestAction(failed_page)
            }
        })
    }

    /**
     * Mirrors showFailedView for the empty notice, whose text is always the no-post string.
     */
    private fun showNoItemView(show: Boolean) {
        val lyt_no_item = root_view!!.findViewById<View>(R.id.lyt_no_item_home)
        root_view!!.findViewById<TextView>(R.id.no_item_message).setText(R.string.no_post)
        if (show) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).setVisibility(View.GONE)
            lyt_no_item.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHome).setVisibility(View.VISIBLE)
            lyt_no_item.setVisibility(View.GONE)
        }
    }

    private fun swipeProgress(show: Boolean) {
        if (!show) {
            sRefresh.setRefreshing(show)
            return
        }
        // Showing is posted to the view's queue, while hiding is applied at once.
        sRefresh.post(object : Runnable {
            override fun run() {
                sRefresh.setRefreshing(show)
            }
        })
    }
}
