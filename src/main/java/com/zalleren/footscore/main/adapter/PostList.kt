/*
 * Backs a paged post list. Owners push each page in through insertData, while the adapter itself
 * notices when the last row is on screen and calls the load-more listener. A single loading flag
 * keeps that callback from firing again until the owner answers; the scroll check or setLoading
 * sets it, and setLoaded or insertData clears it. Taps go to the item-click listener with the post
 * and its position.
 */
package com.zalleren.footscore.main.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalleren.footscore.R
import com.zalleren.footscore.StaticValues
import com.zalleren.footscore.base.models.Posts

/**
 * Post rows, plus one loading row (a null item) at the end while a next page is asked for.
 */
class PostList(var context: Context, recyclerView: RecyclerView, items: List<Posts>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the given list so later adds never touch the caller's list; null entries mark the
     * loading row.
     */
    private val items = ArrayList<Posts?>(items)
    private var loading = false
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnLoadMoreListener: OnLoadMoreListener? = null

    init {
        // Reaching the last row asks for the page after the rows held, once until setLoaded.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With no rows, findLastVisibleItemPosition gives -1, which equals itemCount - 1.
                // An empty list therefore also fires the callback, with a page of 0.
                if (!loading && last == itemCount - 1 && mOnLoadMoreListener != null) {
                    loading = true
                    // The page guess is the rows held divided by the page size in integers. With
                    // 20 rows and 10 per request it passes 2, and with 15 rows it passes 1.
                    mOnLoadMoreListener!!.onLoadMore(itemCount / StaticValues.POST_PER_REQUEST)
                }
            }
        })
    }

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener) {
        mOnItemClickListener = mItemClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener
    }

    override fun getItemViewType(position: Int): Int = if (items[position] == null) VIEW_PROG else VIEW_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == VIEW_ITEM) R.layout.item_post else R.layout.item_loading
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (viewType == VIEW_ITEM) ViewHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Loading rows bind nothing, so only real posts get text and a click handler.
        if (holder !is ViewHolder || item == null) return
        holder.title.text = Html.fromHtml(item.title)
        holder.date.text = item.date
        holder.itemView.setOnClickListener { view ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(view, item, position)
            }
        }
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var title: TextView = v.findViewById(R.id.title)
        var date: TextView = v.findViewById(R.id.date)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, obj: Posts, position: Int)
    }

    interface OnLoadMoreListener {
        fun onLoadMore(current_page: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun insertData(posts: List<Posts>) {
        setLoaded()
        // setLoaded runs first so the loading row is gone and start points just past the last real
        // post.
        val start = items.size
        items.addAll(posts)
        notifyItemRangeInserted(start, posts.size)
    }

    fun setLoading() {
        loading = true
        // At most one loading row exists, so repeated calls add nothing.
        if (!items.contains(null)) {
            items.add(null)
            notifyItemInserted(items.size - 1)
        }
    }

    fun setLoaded() {
        loading = false
        // Finds the loading row wherever it is; with no such row, only the flag changes.
        val index = items.indexOf(null)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Drops the loading row along with the posts but leaves the loading flag as it was.
     */
    fun resetListData() {
        this.items.clear()
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_ITEM = 1
        private const val VIEW_PROG = 0
    }
}
