/*
 * Base activity for the dialer's screens: it gives BaseSimpleActivity the launcher-icon variants
 * and the launcher name, and adds optional connectivity observation. observeConnectivity starts
 * the platform tracking that suits the API level, then forwards each ConnectionState published by
 * ConnectivityHelper to the caller's listener through a small adapter. onDestroy removes the
 * broadcast receiver when one was registered.
 */
package com.elrelin.dialer.activities

import android.content.IntentFilter
import android.os.Build
import com.elrelin.colordialer.R
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.helpers.ConnectivityHelper
import com.elrelin.commons.helpers.ConnectionState
import com.elrelin.commons.helpers.MyConnectivityReceiver

open class SimpleActivity() : BaseSimpleActivity() {
    /**
     * Set only by the pre-24 branch of observeConnectivity; stays null otherwise.
     */
    private var connectivityReceiver: MyConnectivityReceiver? = null


    override fun getAppIconIDs(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_launcher_red,
            R.mipmap.ic_launcher_pink,
            R.mipmap.ic_launcher_purple,
            R.mipmap.ic_launcher_deep_purple,
            R.mipmap.ic_launcher_indigo,
            R.mipmap.ic_launcher_blue,
            R.mipmap.ic_launcher_light_blue,
            R.mipmap.ic_launcher_cyan,
            R.mipmap.ic_launcher_teal,
            R.mipmap.ic_launcher_green,
            R.mipmap.ic_launcher_light_green,
            R.mipmap.ic_launcher_lime,
            R.mipmap.ic_launcher_yellow,
            R.mipmap.ic_launcher_amber,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher_deep_orange,
            R.mipmap.ic_launcher_brown,
            R.mipmap.ic_launcher_blue_grey,
            R.mipmap.ic_launcher_grey_black
        )
    }

    override fun getAppLauncherName(): String {
        return getString(R.string.app_launcher_name)
    }

    interface ConnectivityListener {
        fun onConnectivityChanged(state: ConnectionState?)
    }

    /**
     * Adapts the listener interface to the function type that the observe call takes.
     */
    private class ConnectivityCallbackAdapter(
        private val listener: ConnectivityListener
    ) : (ConnectionState?) -> Unit {
        override fun invoke(state: ConnectionState?) {
            listener.onConnectivityChanged(state)
        }
    }

    fun observeConnectivity(listener: ConnectivityListener) {
        // From API 24 a network callback is used; older versions get the connectivity-change
        // broadcast through a receiver.
        if (Build.VERSION.SDK_INT >= 24) {
            ConnectivityHelper.registerNetworkCallback(this)
        } else {
            connectivityReceiver = MyConnectivityReceiver()
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            registerReceiver(connectivityReceiver, intentFilter)
        }
        val callback = ConnectivityCallbackAdapter(listener)
        ConnectivityHelper.getConnectionState().observe(this, callback)
    }

    override fun onDestroy() {
        // Non-null only after the pre-24 branch registered it, so this check avoids unregistering
        // a receiver that was never registered, which throws IllegalArgumentException.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver)
        }
        super.onDestroy()
    }
}
