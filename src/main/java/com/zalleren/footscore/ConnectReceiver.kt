/*
 * Turns connectivity broadcasts into calls on one shared listener held in the companion object.
 * The receiver and the isConnected helper both treat the network as up only when an active network
 * is connected or connecting, and both pass false as the second argument.
 */
package com.zalleren.footscore

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager

class ConnectReceiver : android.content.BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: android.content.Context, intent: Intent) {

        val cm = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A null active network counts as no network, so this is false.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

        connectivityReceiverListener?.onNetworkConnectionChanged(isConnected, false)
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean, isServer: Boolean)
    }


    companion object {

        /**
         * Holds only one listener at a time: setting it replaces the previous one, and null makes
         * broadcasts silent.
         */
        var connectivityReceiverListener: ConnectReceiver.ConnectivityReceiverListener? = null

        /**
         * Calling this has a side effect: when offline it notifies the listener with false. It
         * needs App.instance, so it throws before App.onCreate.
         */
        fun isConnected(): Boolean {
                val cm = App.instance!!.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
                if (!isConnected) {
                    if (connectivityReceiverListener != null) {
                        connectivityReceiverListener!!.onNetworkConnectionChanged(false, false)
                    }
                }
                // Reads the same network info again, so the result matches the value tested above.
                return activeNetwork != null && activeNetwork.isConnectedOrConnecting
            }
    }
}
