/*
 * Holds one comment's id, name, url, date, content and parent id; getObjectRealm copies all six
 * into a new RComment, and Posts.getObjectRealm calls it once per comment.
 */
package com.zalleren.footscore.base.models

import com.zalleren.footscore.base.control.table.RComment
import java.io.Serializable

class Comment : Serializable {
    var id : Int = -1
    var name : String = ""
    var url : String = ""
    var date : String = ""
    var content : String = ""
    var parent : Int = -1

    fun getObjectRealm() : RComment {
        val obj = RComment()
        obj.id = this.id
        obj.name = this.name
        obj.url = this.url
        obj.date = this.date
        obj.content = this.content
        obj.parent = this.parent

        return obj
    }
}
