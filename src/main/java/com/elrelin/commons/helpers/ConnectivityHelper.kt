/*
 * Keeps a process-wide connection state as LiveData, which screens observe through
 * getConnectionState. Two paths write it: registerNetworkCallback hooks a single default-network
 * callback whose onAvailable and onLost post CONNECTED or DISCONNECTED, and updateConnectionState
 * sets it directly from a synchronous isConnected check. The LiveData holds no value until one of
 * these runs. The wifi and mobile checks never touch the LiveData; they scan all networks on each
 * call.
 */
package com.elrelin.commons.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object ConnectivityHelper {
    private val connectionState = MutableLiveData<ConnectionState>()

    private var isCallbackRegistered = false

    fun getConnectionState(): LiveData<ConnectionState> {
        return connectionState
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun registerNetworkCallback(context: Context) {
        // One callback serves every screen; registering it again would throw.
        if (isCallbackRegistered) return
        isCallbackRegistered = true
        val cm = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        cm.registerDefaultNetworkCallback(networkCallback)
    }

    fun updateConnectionState(ctx: Context) {
        // setValue must run on the main thread, unlike the posts in networkCallback; this gives an
        // immediate snapshot before the first callback arrives or between callbacks.
        connectionState.value = getCurrentState(ctx)
    }

    // Callbacks arrive off the main thread, so values are posted
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Because registration uses registerDefaultNetworkCallback, only changes of the default
        // network reach these two methods.
        override fun onAvailable(network: Network) {
            connectionState.postValue(ConnectionState.CONNECTED)
        }

        override fun onLost(network: Network) {
            connectionState.postValue(ConnectionState.DISCONNECTED)
        }
    }

    private fun getCurrentState(context: Context): ConnectionState {
        return if (isConnected(context)) {
            ConnectionState.CONNECTED
        } else {
            ConnectionState.DISCONNECTED
        }
    }

    fun isConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // activeNetworkInfo is null when there is no default network, which gives false.
        return networkInfo != null && networkInfo.isConnected
    }

    fun isMobileConnected(context: Context): Boolean {
        return isNetworkTypeConnected(context, ConnectivityManager.TYPE_MOBILE)
    }

    fun isWifiConnected(context: Context): Boolean {
        return isNetworkTypeConnected(context, ConnectivityManager.TYPE_WIFI)
    }

    private fun isNetworkTypeConnected(context: Context, type: Int): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return hasConnectedNetwork(connectivityManager, type)
    }

    private fun hasConnectedNetwork(connectivityManager: ConnectivityManager, type: Int): Boolean {
        // Returns true at the first network whose type matches and that is connected; an empty
        // network list, or no match, gives false.
        val networks = connectivityManager.allNetworks
        for (network in networks) {
            val netInfo = connectivityManager.getNetworkInfo(network)
            if (netInfo != null) {
                if (netInfo.type == type) {
                    if (netInfo.isConnected) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
