/*
 * Mutable reply holding one category, its posts and paging counts; count and pages default to -1.
 */
package com.zalleren.footscore.client

import com.zalleren.footscore.base.models.Category
import com.zalleren.footscore.base.models.Posts

class CategoryDetailsModel (
    var status: String = "",
    var count: Int = -1,
    var pages: Int = -1,
    var category: Category? = null,
    var posts: List<Posts> = ArrayList()
)
