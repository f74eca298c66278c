/*
 * Shows a single post that arrives through the intent. navigate serializes the Posts into
 * EXTRA_OBJC and starts this screen with a shared-element transition. onCreate casts it back and
 * fills the title, date, author and content views, rendering the title and content as HTML.
 */
package com.zalleren.footscore.main.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.text.Html
import android.view.View
import android.widget.TextView

import com.zalleren.footscore.R
import com.zalleren.footscore.StaticValues
import com.zalleren.footscore.base.models.Posts

class ActivityPostDetails : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_details)
        val post = intent.getSerializableExtra(StaticValues.EXTRA_OBJC) as Posts
        findViewById<TextView>(R.id.title).text = Html.fromHtml(post.title)
        findViewById<TextView>(R.id.date).text = post.date
        // A post with no author gives null through the safe call, and a TextView given null shows
        // empty text.
        findViewById<TextView>(R.id.author).text = post.author?.name
        findViewById<TextView>(R.id.content).text = Html.fromHtml(post.content)
    }

    companion object {
        fun navigate(activity: Activity, sharedView: View, post: Posts) {
            val intent = Intent(activity, ActivityPostDetails::class.java)
            intent.putExtra(StaticValues.EXTRA_OBJC, post)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, StaticValues.EXTRA_OBJC)
            ActivityCompat.startActivity(activity, intent, options.toBundle())
        }
    }
}
