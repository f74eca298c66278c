/*
 * Holds an author's id, slug, names, url and description, all non-null with empty-string or -1
 * defaults; getObjectRealm copies each of the eight fields into a new RAuthor.
 */
package com.zalleren.footscore.base.models

import com.zalleren.footscore.base.control.table.RAuthor
import java.io.Serializable

class Author : Serializable {
    var id : Int = -1
    var slug : String = ""
    var name : String = ""
    var first_name : String = ""
    var last_name : String = ""
    var nickname : String = ""
    var url : String = ""
    var description : String = ""

    /**
     * Posts.getObjectRealm calls this for its author, when one is set.
     */
    fun getObjectRealm() : RAuthor {
        val obj = RAuthor()
        obj.id = this.id
        obj.slug = this.slug
        obj.name = this.name
        obj.first_name = this.first_name
        obj.last_name = this.last_name
        obj.nickname = this.nickname
        obj.url = this.url
        obj.description = this.description

        return obj
    }
}
