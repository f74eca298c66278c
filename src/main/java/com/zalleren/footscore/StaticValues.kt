/*
 * Holds app-wide compile-time constants in a companion object: delays and animation durations,
 * counter and result limits, intent extra keys, two feature flags, short code strings and a feed
 * URL.
 */
package com.zalleren.footscore

class StaticValues {

    companion object {
        /**
         * An Int, unlike the Long delays below.
         */
        const val VIBRATION_TIME = 500
        const val DELAY_TIME = 250L
        const val DELAY_TIME_SPLASH = 1500L
        const val DELAY_TIME_MEDIUM = 500L
        const val DELAY_TIME_LONG = 1000L
        const val MAX_OPEN_COUNTER = 10
        const val EXTRA_OBJC = "key.EXTRA_OBJC"
        const val EXTRA_NOTIF = "key.EXTRA_NOTIF"
        const val ENABLE_ANALYTICS = true
        const val MUST_REGISTER_TO_COMMENT = false
        const val ANIM_DURATION_TOOLBAR = 300L
        const val ANIM_DURATION_FAB = 400L
        const val MAX_SEARCH_RESULT = 10
        const val POST_PER_REQUEST = 10
        const val UA = "ua"
        const val RU = "ru"
        const val UK = "uk"
        const val event = "https://newsfeed.example/news"
    }
}
