/*
 * Holds a category's id, slug, title, description, parent id and post count, and getObjectRealm
 * copies all six fields into a new RCategory.
 */
package com.zalleren.footscore.base.models

import com.zalleren.footscore.base.control.table.RCategory
import java.io.Serializable

class Category : Serializable {
    var id : Int = -1
    var slug : String = ""
    var title : String = ""
    var description : String = ""
    /**
     * Parent and post_count default to -1, like id, until set.
     */
    var parent : Int = -1
    var post_count : Int = -1

    fun getObjectRealm() : RCategory {
        val obj = RCategory()
        obj.id = this.id
        obj.slug = this.slug
        obj.title = this.title
        obj.description = this.description
        obj.parent = this.parent
        obj.post_count = this.post_count

        return obj
    }
}
