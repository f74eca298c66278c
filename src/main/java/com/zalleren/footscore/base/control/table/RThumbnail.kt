/*
 * Stores a thumbnail in Realm keyed by id, linking to one full-size RImage; getOriginal turns it
 * into a Thumbnails model.
 */
package com.zalleren.footscore.base.control.table

import com.zalleren.footscore.base.models.Thumbnails

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RThumbnail : RealmObject{
    constructor(){}
    constructor(id: Int,fullImage: RImage?){
        this.id = id
        this.fullImage = fullImage
    }
    @PrimaryKey
    open var id:Int
    open var fullImage:RImage?
     fun getOriginal(): Thumbnails {
         var thumbnails = Thumbnails()
         // fullImage must be set, since init leaves it null and the !! then throws.
         thumbnails.full=fullImage!!.getOriginal()
         return thumbnails
     }
     init {
         id = -1
         fullImage=null
    }

}
