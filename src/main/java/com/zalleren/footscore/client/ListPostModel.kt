package com.zalleren.footscore.client

import com.zalleren.footscore.base.models.Posts

/**
 * Count_total stays -1 unless supplied, distinct from a real zero.
 */
data class ListPostModel (
        val status: String = "",
        val count_total: Int = -1,
        val posts: List<Posts> = ArrayList()
)
