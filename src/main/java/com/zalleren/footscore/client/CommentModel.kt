/*
 * One comment reply; id and parent default to -1, and the text fields to empty.
 */
package com.zalleren.footscore.client

data class CommentModel (
        var status: String = "",
        var id: Int = -1,
        var name: String = "",
        var url: String = "",
        var date: String = "",
        var content: String = "",
        var parent: Int = -1
)
