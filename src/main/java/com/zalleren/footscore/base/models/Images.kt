/*
 * Wraps one image url; getObjectRealm copies it into a new RImage for Thumbnails.
 */
package com.zalleren.footscore.base.models

import com.zalleren.footscore.base.control.table.RImage
import java.io.Serializable

class Images : Serializable {
    var url: String = ""

    fun getObjectRealm(): RImage {
        val obj = RImage()
        obj.url = this.url

        return obj
    }
}
