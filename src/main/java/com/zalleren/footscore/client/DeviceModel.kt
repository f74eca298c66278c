/*
 * Reply of a status and a message, both empty by default.
 */
package com.zalleren.footscore.client

class DeviceModel(
        var status: String = "",
        var message: String = ""
)
