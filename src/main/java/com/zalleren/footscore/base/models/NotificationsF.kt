/*
 * Holds a notification's title, content and post_id; it has no conversion method.
 */
package com.zalleren.footscore.base.models

import java.io.Serializable

class NotificationsF : Serializable {
    var title : String = ""
    var content : String = ""
    var post_id : Int = -1
}
