/*
 * Wraps the full-size image and converts it into an RThumbnail.
 */
package com.zalleren.footscore.base.models

import com.zalleren.footscore.base.control.table.RThumbnail
import java.io.Serializable

class Thumbnails : Serializable{
    var full : Images? = null

    fun getObjectRealm() : RThumbnail{
        val thumbnail = RThumbnail()
        // Throws NullPointerException if full is unset.
        thumbnail.fullImage = this.full!!.getObjectRealm()
        return thumbnail
    }
}
