/*
 * Stores an author as a Realm row keyed by id, which getOriginal turns back into a plain Author
 * model by copying each field one by one. A fresh row starts with id -1 and empty strings, so no
 * field is null before Realm or a caller fills it.
 */
package com.zalleren.footscore.base.control.table

import com.zalleren.footscore.base.models.Author

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RAuthor : RealmObject{
    constructor(){}
    @PrimaryKey
    open var id:Int
    open var slug:String
    open var name:String
    open var first_name:String
    open var last_name:String
    open var nickname:String
    open var url:String
    open var description:String
    fun getOriginal(): Author {
        var author = Author()
        author.id = id
        author.slug = slug
        author.name = name
        author.first_name = first_name
        author.last_name = last_name
        author.nickname = nickname
        author.url = url
        author.description = description
        return author
    }
    init {
        id = -1
        slug = ""
        name = ""
        first_name = ""
        last_name = ""
        nickname = ""
        url = ""
        description = ""
    }

}
