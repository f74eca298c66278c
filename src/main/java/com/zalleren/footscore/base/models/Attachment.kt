/*
 * Holds an attachment's id, url and mime type; getObjectRealm copies all three unchanged into a
 * new RAttachment.
 */
package com.zalleren.footscore.base.models

import com.zalleren.footscore.base.control.table.RAttachment
import java.io.Serializable

class Attachment : Serializable {
    var id: Int = -1
    var url: String? = null
    var mime_type: String? = null

    fun getObjectRealm(): RAttachment {
        val obj = RAttachment()
        obj.id = this.id
        obj.url = this.url
        obj.mime_type = this.mime_type

        return obj
    }
}
