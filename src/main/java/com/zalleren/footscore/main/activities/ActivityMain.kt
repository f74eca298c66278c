/*
 * Hosts the main layout and fills ConnectReceiver's single static listener slot only while the
 * screen is in the foreground.
 */
package com.zalleren.footscore.main.activities

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import com.zalleren.footscore.ConnectReceiver
import com.zalleren.footscore.R

/**
 * The launcher: recent posts above the categories, and a notice while the device is offline.
 */
class ActivityMain : FragmentActivity(), ConnectReceiver.ConnectivityReceiverListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onResume() {
        super.onResume()
        // The slot holds one listener at a time. Setting it here and clearing it in onPause means
        // the offline toast shows only while this screen is resumed.
        ConnectReceiver.connectivityReceiverListener = this
    }

    override fun onPause() {
        ConnectReceiver.connectivityReceiverListener = null
        super.onPause()
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean, isServer: Boolean) {
        // isServer is ignored, and regaining the connection shows nothing.
        if (!isConnected) Toast.makeText(this, R.string.no_internet_text, Toast.LENGTH_SHORT).show()
    }
}
