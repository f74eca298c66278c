/*
 * Holds one post with its categories, comments, author, attachments and thumbnail images.
 * getObjectRealm converts the whole tree into an RPost by calling each child model's own
 * getObjectRealm and gathering the results into new RealmLists, while isDraft looks only at
 * content.
 */
package com.zalleren.footscore.base.models

import com.zalleren.footscore.base.control.table.RPost
import io.realm.RealmList
import java.io.Serializable

class Posts : Serializable{
    var id : Int = -1
    var type : String = ""
    var slug : String = ""
    var url : String = ""
    var status : String = ""
    var title : String = ""
    var titlePlain : String = ""
    var content : String? = ""
    var excerpt : String = ""
    var date : String = ""
    var modified : String = ""
    var thumbnail : String = ""
    var commentCount : Int = -1
    var thumbImages : Thumbnails? = null
    var categories : List<Category> = ArrayList()
    var comments : List<Comment> = ArrayList()
    var author : Author? = null
    var attachments : List<Attachment> = ArrayList()

    fun getObjectRealm() : RPost{
        val obj = RPost()
        obj.id = this.id
        obj.type = this.type
        obj.slug = this.slug
        obj.url = this.url
        obj.status = this.status
        obj.title = this.title
        obj.title_plain = this.titlePlain
        // Throws NullPointerException when content is null, although the field is nullable and
        // isDraft treats null as a draft.
        obj.content = this.content!!
        obj.excerpt = this.excerpt
        obj.date = this.date
        obj.modified = this.modified
        obj.thumbnail = this.thumbnail
        obj.comment_count = this.commentCount

        // Each list gets a new RealmList filled in source order, so an empty source list converts
        // to an empty RealmList.
        obj.categories = RealmList()
        for(item in this.categories){
            obj.categories!!.add(item.getObjectRealm())
        }

        obj.comments = RealmList()
        for(item in this.comments){
            obj.comments!!.add(item.getObjectRealm())
        }

        // A null author or thumbImages leaves the matching RPost field null.
        obj.author = this.author?.getObjectRealm()
        obj.attachments = RealmList()
        for(item in this.attachments){
            obj.attachments!!.add(item.getObjectRealm())
        }

        obj.thumbnail_r = this.thumbImages?.getObjectRealm()

        return obj
    }

    // A post without content (ignoring control characters and spaces) counts as a draft.
    fun isDraft(): Boolean {
        // For example "\t \n" trims to "" and counts as a draft, while " a " does not.
        return content == null || content!!.trim { it <= ' ' } == ""
    }
}
