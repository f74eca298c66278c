/*
 * Holds four nullable strings describing a device; it has no getObjectRealm conversion.
 */
package com.zalleren.footscore.base.models

import java.io.Serializable

class Device : Serializable {
    var regid: String? = null
    var serial: String? = null
    var device_name: String? = null
    var os_version: String? = null
}
