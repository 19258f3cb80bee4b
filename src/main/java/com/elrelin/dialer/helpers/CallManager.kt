/*
 * Keeps process-wide state for one call: the current Telecom Call, the InCallService and a flag
 * that marks an incoming call that rang. Other code stores these through the setters, and each
 * call action here (answer, end, DTMF, callbacks) goes to whatever call is stored at that moment,
 * skipping the call when none is stored. fetchCallContact builds a CallContact from the call's
 * handle off the main thread and falls back to a phonebook scan. handleCallAction drives the
 * handled flag, so a ringing call that disconnects with zero duration is counted as missed.
 */
package com.elrelin.dialer.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.telecom.InCallService
import android.telecom.VideoProfile
import com.elrelin.commons.extensions.config
import com.elrelin.commons.extensions.getContactsCursorLoader
import com.elrelin.commons.helpers.AvatarLoader
import com.elrelin.commons.helpers.ContactsHelper
import com.elrelin.commons.helpers.DeviceHelper
import com.elrelin.dialer.extensions.getCallDurationSeconds
import com.elrelin.dialer.extensions.getCallState
import com.elrelin.dialer.extensions.getCarrierName
import com.elrelin.dialer.extensions.getGeoDescription
import com.elrelin.dialer.models.CallContact
import com.elrelin.dialer.models.SpamCallReport
import com.elrelin.lededge.flash.FlashStrobe

@SuppressLint("NewApi")
class CallManager {
    companion object {
        private var currentCall: Call? = null
        private var inCallService: InCallService? = null
        /**
         * This is set true only on RINGING and cleared by the next listed state or by endCall;
         * countMissedCall reads it.
         */
        private var isCallHandled: Boolean = false

        fun answerCall() {
            getCurrentCall()?.answer(VideoProfile.STATE_AUDIO_ONLY)
            // A running flash strobe is stopped here even when no call is stored.
            if (FlashStrobe.getInstance().isRunning) {
                FlashStrobe.getInstance().reset()
            }
        }

        fun getCurrentCall(): Call? {
            return currentCall
        }

        fun fetchCallContact(
            context: Context, callback: (CallContact) -> Unit,
            spamCallback: ((SpamCallReport?) -> Unit)?
        ) {
            DeviceHelper.runInBackground {
                // Every early return still delivers this blank contact, so callback runs once on
                // each path, while spamCallback may fire separately.
                val contact = CallContact("", "", "", "", "")
                val call = getCurrentCall()
                val callerNumber: String? = when {
                    call == null -> {
                        callback(contact)
                        return@runInBackground
                    }
                    call.details == null -> {
                        callback(contact)
                        return@runInBackground
                    }
                    call.details!!.handle == null -> {
                        callback(contact)
                        return@runInBackground
                    }
                    else -> {
                        // Decoding turns a percent-encoded handle such as tel:%2B123 into tel:+123
                        // before the prefix test.
                        Uri.decode(call.details.handle.toString())
                    }
                }
                when {
                    callerNumber != null && callerNumber.startsWith("tel:") -> {
                        callerNumber.substringAfter("tel:").apply {
                            contact.number = this
                            contact.name = AvatarLoader(context).getContactName(this)
                            contact.photoUri = AvatarLoader(context).getPhotoUri(this)
                            contact.region = context.getGeoDescription(this)
                            contact.carrier = context.getCarrierName(this)
                            if (spamCallback != null) {
                                // The spam lookup reports through its own callback, which may
                                // arrive after callback below has already run.
                                SpamCallManager.getSpamReport(context, this) {
                                    contact.spamCallReport = it
                                    spamCallback.invoke(it)
                                }
                            }
                        }
                        // A name lookup that returns the number itself counts as no match and
                        // triggers the phonebook fallback.
                        if (contact.name != contact.number) {
                            callback(contact)
                        } else {
                            // queryPhonebook starts on the main thread, where it loads the
                            // contacts cursor before matching in the background.
                            Handler(Looper.getMainLooper()).post {
                                queryPhonebook(context, contact, callback)
                            }
                        }
                    }
                    // Other handles (sip:, voicemail:) still get the empty contact.
                    else -> callback(contact)
                }
            }
        }

        fun getInCallService(): InCallService? {
            return inCallService
        }

        fun getCallState(): Int {
            return getCurrentCall().getCallState()
        }

        fun isCallHandled(): Boolean {
            return isCallHandled
        }

        fun sendDtmfTone(tone: Char) {
            getCurrentCall()?.playDtmfTone(tone)
            // Stopping right after playing sends one short tone per key press.
            getCurrentCall()?.stopDtmfTone()
        }

        fun registerCallback(callback: Call.Callback) {
            getCurrentCall()?.registerCallback(callback)
        }

        fun endCall() {
            // Clearing the flag first keeps the disconnect that follows from being counted as a
            // missed call.
            setCallHandled(false)
            getCurrentCall()?.apply {
                // A ringing call is rejected, any other live call is disconnected, and a
                // disconnected call is left alone; the bus is notified in every case.
                if (CallManager.getCallState() == Call.STATE_RINGING) {
                    reject(false, null)
                } else if (CallManager.getCallState() != Call.STATE_DISCONNECTED) {
                    disconnect()
                }
            }
            CallStateBus.getSubject().onNext(true)
        }

        fun setCurrentCall(call: Call?) {
            this.currentCall = call
        }

        fun setInCallService(service: InCallService?) {
            this.inCallService = service
        }

        fun setCallHandled(handled: Boolean) {
            isCallHandled = handled
        }

        fun unregisterCallback(callback: Call.Callback) {
            getCurrentCall()?.unregisterCallback(callback)
        }

        fun countMissedCall(context: Context) {
            // For example, a call rings (flag true), the caller hangs up before it is answered,
            // and the duration is 0, so a count of 3 becomes 4. An answered call had its flag
            // cleared at ACTIVE and is not counted.
            if (isCallHandled() && getCallDurationSeconds(getCurrentCall()) == 0) {
                context.config.missedCallCount = context.config.missedCallCount + 1
                CallStateBus.getSubject().onNext(true)
            }
        }

        fun handleCallAction(context: Context, action: Int) {
            // States not listed here leave the flag unchanged.
            when (action) {
                Call.STATE_DIALING -> {
                    setCallHandled(false)
                }
                Call.STATE_RINGING -> {
                    setCallHandled(true)
                }
                Call.STATE_HOLDING -> {
                    setCallHandled(false)
                }
                Call.STATE_ACTIVE -> {
                    setCallHandled(false)
                }
                Call.STATE_DISCONNECTED -> {
                    countMissedCall(context)
                }
                Call.STATE_CONNECTING -> {
                    setCallHandled(false)
                }
            }
        }

        private fun queryPhonebook(
            context: Context,
            contact: CallContact,
            callback: (CallContact) -> Unit
        ) {
            // loadInBackground is called directly, so the query runs on the calling thread, and a
            // missing loader passes a null cursor on.
            val cursor = context.getContactsCursorLoader()?.loadInBackground()
            DeviceHelper.runInBackground {
                // The first contact whose numbers contain the caller number wins; with no match,
                // the name stays equal to the number.
                val matched = ContactsHelper.getSimpleContacts(context, cursor).firstOrNull {
                    it.doesContainPhoneNumber(contact.number)
                }
                if (matched != null) {
                    contact.name = matched.name
                }
                callback(contact)
            }
        }
    }
}
