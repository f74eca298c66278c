/*
 * Reply wrapping a single post, which is null unless one is given.
 */
package com.zalleren.footscore.client

import com.zalleren.footscore.base.models.Posts

data class DetailsPostModel (
    var status: String = "",
    var post: Posts? = null
)
