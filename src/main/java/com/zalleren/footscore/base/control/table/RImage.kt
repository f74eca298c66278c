/*
 * Stores an image row in Realm keyed by id; getOriginal copies only its url into a new Images
 * model.
 */
package com.zalleren.footscore.base.control.table

import com.zalleren.footscore.base.models.Images

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RImage : RealmObject{
    constructor(){}
    constructor(id: Int,url: String){
        this.id = id
        this.url = url
    }
    @PrimaryKey
     open var id:Int
    open var url:String
    fun getOriginal(): Images {
        var image = Images()
        image.url = url
        return image
    }
    /**
     * Runs before either constructor body, so the two-argument constructor overwrites these
     * defaults.
     */
    init {
        id = -1
        url=""
    }

}
