/*
 * Category list reply; count defaults to -1, and status and categories default to empty.
 */
package com.zalleren.footscore.client

import com.zalleren.footscore.base.models.Category

data class CategoriesModel (
        val status: String = "",
        val count: Int = -1,
        val categories: List<Category> = ArrayList()
)
