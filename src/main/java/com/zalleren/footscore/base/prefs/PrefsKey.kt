/*
 * Keeps preference key strings as compile-time constants, so callers name each stored value with
 * the same text.
 */
package com.zalleren.footscore.base.prefs

class PrefsKey {
    companion object {
        const val YOUR_NAME = "your_name"
        const val YOUR_EMAIL = "your_email"

        /**
         * The key text differs from the constant's name.
         */
        const val BUY_ADSENSE = "enable_adsense"

        const val FIREBASE_TOKEN = "firebase_token"
        const val OPEN_COUNTER_KEY = "open_counter_key"
        const val MAX_OPEN_COUNTER = "max_open_counter"

        const val NOTIFICATION = "notification"
        const val VIBRATION = "vibration"

        const val KEY_INFO = "key_info"
    }
}
