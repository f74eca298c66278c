/*
 * Shows a list of category models as RecyclerView rows from cat_row, each with its title rendered
 * from HTML and its post count. The adapter keeps the current list and one optional click
 * listener, and a tap on a row's lyt_parent passes the view, model and position to that listener.
 * setListData and resetListData replace the list and redraw every row.
 */
package com.zalleren.footscore.main.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalleren.footscore.R
import com.zalleren.footscore.base.models.Category as CategoryModel

class Category(var context: Context, var items: List<CategoryModel>) : RecyclerView.Adapter<Category.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener) {
        mOnItemClickListener = mItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cat_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Html.fromHtml turns markup in the title into styled text instead of showing raw tags.
        holder.name.text = Html.fromHtml(item.title)
        holder.post_count.text = item.post_count.toString()
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, taps do nothing.
        holder.lyt_parent.setOnClickListener { view ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(view, item, position)
            }
        }
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var name: TextView
        var post_count: TextView
        var lyt_parent: LinearLayout

        init {
            name = v.findViewById(R.id.name)
            post_count = v.findViewById(R.id.post_count)
            lyt_parent = v.findViewById(R.id.lyt_parent)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, obj: CategoryModel, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListData(items: List<CategoryModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun resetListData() {
        // A fresh empty list makes getItemCount return 0, so every row disappears.
        this.items = ArrayList()
        notifyDataSetChanged()
    }
}
