/*
 * Stores a category as a Realm row keyed by id, and getOriginal copies it field by field into a
 * new Category model. Until they are set, id, parent and post_count hold -1 and the text fields
 * are empty, so -1 marks a number not yet given.
 */
package com.zalleren.footscore.base.control.table

import com.zalleren.footscore.base.models.Category

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RCategory : RealmObject{
    constructor(){}
    @PrimaryKey
    open var id:Int
    open var slug:String
    open var title:String
    open var description:String
    open var parent:Int
    open var post_count:Int
    fun getOriginal(): Category {
        var category = Category()
        category.id = id
        category.slug = slug
        category.title = title
        category.description = description
        category.parent = parent
        category.post_count = post_count
        return category
    }
    init {
        id = -1
        slug = ""
        title = ""
        description = ""
        parent = -1
        post_count = -1
    }

}
