/*
 * Stores a comment as a Realm row keyed by id, which getOriginal converts back into a new Comment
 * with the same six fields. A new row starts with id and parent at -1 and empty strings everywhere
 * else.
 */
package com.zalleren.footscore.base.control.table

import com.zalleren.footscore.base.models.Comment

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RComment : RealmObject{
    constructor(){}
    @PrimaryKey
    open var id:Int
    open var name:String
    open var url:String
    open var date:String
    open var content:String
    open var parent:Int
    fun getOriginal(): Comment {
        var comment = Comment()
        comment.id = id
        comment.name = name
        comment.url = url
        comment.date = date
        comment.content = content
        comment.parent = parent
        return comment
    }
    init {
        id = -1
        name = ""
        url = ""
        date = ""
        content = ""
        parent = -1
    }

}
