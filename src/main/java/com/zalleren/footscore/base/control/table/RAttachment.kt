/*
 * Stores an attachment as a Realm row keyed by id. getOriginal copies its three fields into a
 * fresh Attachment model, and the init block gives an unset row id -1 and null text.
 */
package com.zalleren.footscore.base.control.table

import com.zalleren.footscore.base.models.Attachment

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RAttachment : RealmObject{
    constructor(){}
    @PrimaryKey
    open var id:Int
    open var url:String?
    open var mime_type:String?
    fun getOriginal(): Attachment {
        var attachment = Attachment()
        attachment.id = id
        attachment.url = url
        attachment.mime_type = mime_type
        return attachment
    }
    init {
        id = -1
        url = null
        mime_type = null
    }

}
