/*
 * Caches App.prefs on its first read; reading it before App.onCreate throws.
 */
@file:JvmName("AppKt")

package com.zalleren.footscore

import com.zalleren.footscore.base.prefs.AppPrefs

val PREFS: AppPrefs by lazy { App.prefs!! }
