package com.zalleren.footscore.main.fragments

import android.support.v4.app.Fragment
import android.view.View

/**
 * Support-fragment 28.0.0 has no requireView(); like the later one, it throws when there is no view.
 */
fun Fragment.requireView(): View = view!!
