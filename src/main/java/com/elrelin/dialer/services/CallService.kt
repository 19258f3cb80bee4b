/*
 * Acts as the system in-call service. Each added call is stored in CallManager, watched through a
 * Call.Callback and shown as a notification, and the full call screen is also launched when the
 * device is off or locked, or in a few other cases. A separate telephony listener, registered in
 * onCreate and removed in onDestroy, runs the camera flash strobe while the phone rings, and a
 * screen-off receiver stops it. The strobe handle lives in the companion object, so the nested
 * listener and the receiver share it. Avatar loads are Rx subscriptions that refresh the
 * notification and are disposed when the service is destroyed.
 */
package com.elrelin.dialer.services

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telecom.Call
import android.telecom.InCallService
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.RemoteViews
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.powerManager
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.dialer.activities.CallActivity
import com.elrelin.dialer.extensions.observeOnMain
import com.elrelin.dialer.extensions.getCallState
import com.elrelin.dialer.extensions.getHelperInstance
import com.elrelin.dialer.extensions.isOutgoingCall
import com.elrelin.dialer.helpers.CallContactAvatarHelper
import com.elrelin.dialer.helpers.CallManager
import com.elrelin.dialer.helpers.CallNotificationHelper
import com.elrelin.dialer.models.CallContact
import com.elrelin.lededge.flash.FlashStrobe
import com.elrelin.lededge.ultis.SettingsPrefs
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Service được Android gọi khi có cuộc gọi vào/ra
 * -> Call.Callback
 */
class CallService : InCallService() {
    private val notificationHelper by lazy { CallNotificationHelper(this) }
    private val contactHelper by lazy { CallContactAvatarHelper(this) }
    /**
     * Holds the avatar-load subscriptions made by loadThumbnail until onDestroy disposes them.
     */
    private val disposables = CompositeDisposable()
    private val customPhoneListener by lazy { CallStateListener(this) }

    /**
     * Registered on each call in onCallAdded and removed in onCallRemoved. Every state change
     * first updates the notification and is then forwarded to CallManager.
     */
    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            super.onStateChanged(call, state)
            // Both disconnecting and disconnected clear the notifications. Any other state
            // rebuilds the notification, which starts a new avatar load.
            if (state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
                notificationHelper.run {
                    cancelNotification()
                    cancelAllNotifications()
                }
            } else {
                notificationHelper.setupNotification { contact, headsUpView ->
                    loadThumbnail(contact, headsUpView)
                }
            }
            CallManager.handleCallAction(this@CallService, state)
        }
    }

    /**
     * Lắng nghe trạng thái cuộc gọi của máy
     * Android có sẵn
     */
    private class CallStateListener(val context: Context) : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            when (state) {
                // Idle and off-hook both stop the strobe, so it ends once the call is answered or
                // over.
                TelephonyManager.CALL_STATE_IDLE ->
                    CallService.stopFlash()

                TelephonyManager.CALL_STATE_OFFHOOK ->
                    CallService.stopFlash()

                TelephonyManager.CALL_STATE_RINGING -> {
                    if (phoneNumber != null) {
                        // The ringing number is stored normalized; a null number leaves the
                        // previous value in place.
                        context.config.lastCallNumber =
                            context.normalizePhoneNumber(phoneNumber)
                    }
                    // With flash alert on, any strobe left from an earlier ring is reset before a
                    // new one is configured and run on its own thread. The fourth argument is the
                    // stored notification time divided by 100 with integer division, so 3000 gives
                    // 30 and anything under 100 gives 0.
                    if (SettingsPrefs.getInstance(context).isFlashAlert) {
                        if (flashHelper != null) {
                            flashHelper?.reset()
                            flashHelper = null
                        }
                        val delay: Long =
                            SettingsPrefs.getInstance(context).notificationTimes.toLong()
                        flashHelper = FlashStrobe.configure(
                            context, 500,
                            500, (delay / 100).toInt(), true
                        )
                        val flashThread =
                            Thread(flashHelper)
                        flashThread.start()
                    }
                }
            }
        }
    }

    /**
     * Khi màn hình tắt thì reset flash
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Resets and clears only the handle in flashHelper, while stopFlash resets the
            // instance returned by FlashStrobe.getInstance().
            if (intent.action == Intent.ACTION_SCREEN_OFF && flashHelper != null) {
                flashHelper?.reset()
                flashHelper = null
            }
        }
    }

    /**
     * The call and this service are stored in CallManager and its handled flag is reset before the
     * current state is handled, so state handling starts from this call.
     */
    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        CallManager.setCurrentCall(call)
        CallManager.setInCallService(this)
        CallManager.setCallHandled(false)
        call.registerCallback(callCallback)
        CallManager.handleCallAction(this, call.getCallState())

        // If user have locked there screen then notification should show on the first place
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val isLock = keyguardManager.isDeviceLocked

        // For a screen that is off or locked, an outgoing call or a blocked state, the call screen
        // is launched too; if the launch throws, only the plain notification is shown.
        if (!powerManager.isInteractive || call.isOutgoingCall() || isLock || getHelperInstance().isBlocked() || config.alwaysShowFullscreen) {
            try {
                // Only the full-screen path passes true; the fallback and the ordinary path call
                // setupNotification without it.
                notificationHelper.setupNotification(true) { contact, headsUpView ->
                    loadThumbnail(contact, headsUpView)
                }
                startActivity(CallActivity.createIntent(this))
            } catch (e: Exception) {
                notificationHelper.setupNotification { contact, headsUpView ->
                    loadThumbnail(contact, headsUpView)
                }
            }
        } else {
            notificationHelper.setupNotification { contact, headsUpView ->
                loadThumbnail(contact, headsUpView)
            }
        }
    }

    /**
     * Undoes onCallAdded: it unregisters the callback, clears CallManager's references, cancels
     * the notification and stops any running strobe.
     */
    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        call.unregisterCallback(callCallback)
        CallManager.setCurrentCall(null)
        CallManager.setInCallService(null)
        notificationHelper.cancelNotification()
        stopFlash()
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(mReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        try {
            Log.e("status", "myPhoneStateListener()")
            val telephonyManager =
                getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            // If this throws, the error is only printed and no ringing-time flash alert happens,
            // as the strobe is configured only from that listener.
            telephonyManager.listen(
                customPhoneListener,
                PhoneStateListener.LISTEN_CALL_STATE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Disposing first stops pending avatar loads from refreshing a notification that is
        // cancelled below.
        disposables.dispose()
        try {
            // unregisterReceiver throws for a receiver that is not registered; the error is
            // printed and teardown continues.
            unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notificationHelper.cancelNotification()
        // The listener registered in onCreate goes with this service instance.
        try {
            (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).listen(customPhoneListener, PhoneStateListener.LISTEN_NONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * A null contact loads nothing. Otherwise ThumbnailConsumer writes the bitmap into the views
     * on the main thread, ErrorConsumer drops failures, and the subscription is kept in
     * disposables.
     */
    private fun loadThumbnail(contact: CallContact?, views: RemoteViews) {
        contact?.let {
            addDisposables(
                contactHelper.getCallContactAvatar(contact)
                    .observeOnMain()
                    // The avatar lands in the views after the post, so the notification is posted again.
                    .doAfterSuccess { notificationHelper.refresh() }
                    .subscribe(ThumbnailConsumer(views), ErrorConsumer)
            )
        }
    }

    private fun addDisposables(vararg ds: Disposable) {
        for (d in ds) disposables.add(d)
    }

    /**
     * Trong Kotlin, khai báo "Companion object" (đối tượng đồng hành)
     * cho phép truy cập thành viên lớp mà không cần dựa vào một đối tượng cụ thể.
     */
    companion object {
        /**
         * The ringing listener creates and replaces this handle, and the screen-off receiver
         * resets and clears it. Because it lives in the companion, it is not tied to one service
         * instance.
         */
        private var flashHelper: com.elrelin.lededge.flash.FlashStrobe? = null

        /**
         * Checks whether FlashStrobe.getInstance() is running and resets it; flashHelper itself
         * stays set.
         */
        private fun stopFlash() {
            if (FlashStrobe.getInstance().isRunning) FlashStrobe.getInstance().reset()
        }
    }
}
