/*
 * Context extensions that answer telephony questions for the dialer: call-capable accounts, SIM
 * presence, number matching, and carrier, region and type labels read through libphonenumber. Most
 * lookups catch exceptions and fall back to false, an empty string, a partial list or the input
 * unchanged, so callers get a value they can display instead of an error. The file also holds the
 * fixed list of call button styles and one shared shortcut receiver, which each registration
 * replaces and each delivered broadcast clears.
 */
package com.elrelin.dialer.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.telecomManager
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.dialer.helpers.DialerHelper
import com.elrelin.dialer.models.CallButton
import com.elrelin.dialer.models.SIMAccount
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import java.util.Locale

@SuppressLint("MissingPermission")
fun Context.isDualSim():Boolean{
    return try {
        // Reading the accounts can throw, and the catch turns any such failure into false, so a
        // failure reads as single SIM.
        telecomManager.callCapablePhoneAccounts.size > 1
    }catch (e:Exception){
        false
    }
}

// Two numbers match when their last nine characters are equal.
fun isSameNumber(curNumber:String,phoneNumber:String):Boolean {
    // Numbers shorter than nine characters never match, even if identical: "12345" against "12345"
    // is false. Country prefixes are ignored, so "+15551234567" and "5551234567" both end in
    // "551234567" and match.
    return if(curNumber.length >=9&&phoneNumber.length>=9){
        val curSubNumber = curNumber.substring(curNumber.length-9)
        val phoneSubNumber = phoneNumber.substring(phoneNumber.length-9)
        curSubNumber == phoneSubNumber
    }else{
        false
    }
}

fun Context.getAudioManager(): AudioManager =
    getSystemService(Context.AUDIO_SERVICE) as AudioManager

@SuppressLint("MissingPermission")
fun Context.getSimAccounts():ArrayList<SIMAccount> {
    val simCards = ArrayList<SIMAccount>()
    try {
        val phoneAccountHandle =
            telecomManager.callCapablePhoneAccounts.withIndex()
        // withIndex supplies a zero-based position that becomes the one-based index, so the first
        // account gets 1.
        for (phoneAccount in phoneAccountHandle) {
            val pa = telecomManager.getPhoneAccount(phoneAccount.value)
            val label = pa.label.toString()
            var address = pa.address.toString()
            var id = label
            // Only a "tel:" address with something after the prefix is URI-decoded and appended to
            // the label, giving an id like "label (number)"; otherwise the id is the bare label.
            if (address.startsWith("tel:") && address
                    .substringAfter("tel:").isNotEmpty()
            ) {
                address = Uri.decode(address.substringAfter("tel:"))
                id += " ($address)"
            }
            val simAccount = SIMAccount(
                index = phoneAccount.index + 1,
                accountHandle = pa.accountHandle,
                simId = id,
                accountAddress = address.substringAfter("tel:")
            )
            simCards.add(simAccount)
        }
    } catch (e: Exception) {
    }
    return simCards
}

fun Context.getCarrierName(number:String): String {
    var carrier = ""
    try {
        val normalizedNumber = normalizePhoneNumber(number)
        // With a null default region, libphonenumber only accepts numbers in international "+"
        // form; anything else throws and leaves the empty string.
        val phoneNumber = PhoneNumberUtil.getInstance().parse(normalizedNumber, null)
        carrier = PhoneNumberToCarrierMapper.getInstance().getSafeDisplayName(phoneNumber, Locale.getDefault())
    }catch (e:Exception){

    }
    return carrier
}

fun Context.getHelperInstance(): DialerHelper {
    return DialerHelper.getInstance(applicationContext)
}

fun getCallButtons():List<CallButton>{
    return listOf(
        CallButton(0,R.drawable.ic_call_accept, R.drawable.ic_call_decline,R.raw.accept_1),
        CallButton(1,R.drawable.ic_accept_1, R.drawable.ic_decline_1,R.raw.accept_1),
        CallButton(2,R.drawable.ic_accept_2, R.drawable.ic_decline_2,R.raw.accept_2),
        CallButton(3,R.drawable.ic_accept_3, R.drawable.ic_decline_3,R.raw.accept_3),
        CallButton(4,R.drawable.ic_accept_4, R.drawable.ic_decline_4,R.raw.accept_4),
        CallButton(5,R.drawable.ic_accept_5, R.drawable.ic_decline_5,R.raw.accept_5),
        CallButton(6,R.drawable.ic_accept_6, R.drawable.ic_decline_6,R.raw.accept_6),
        CallButton(7,R.drawable.ic_accept_7, R.drawable.ic_decline_7,R.raw.accept_7),
        CallButton(8,R.drawable.ic_accept_8, R.drawable.ic_decline_8,R.raw.accept_8),
    )
}

fun Context.toNationalNumber(number: String): String {
    var result = number
    // Only numbers with a "+" are converted; others, and any that fail to parse, come back exactly
    // as given.
    if (number.contains("+") && number.isNotEmpty()) {
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            val phoneNumber = phoneNumberUtil
                .parse(number, telephonyManager.simCountryIso.uppercase(Locale.ROOT))
            // nationalNumber is a long, so the country code and any leading zero are dropped: "+44
            // 20 7946 0000" gives "2079460000".
            result = phoneNumber.nationalNumber.toString()
        } catch (e: NumberParseException) {
        } catch (e: RuntimeException) {
        }
    }
    return result
}

fun Context.getGeoDescription(number:String): String {
    var carrier = ""
    try {
        val normalizedNumber = normalizePhoneNumber(number)
        val phoneNumber = PhoneNumberUtil.getInstance().parse(normalizedNumber, null)
        // Parsing works the same way as in getCarrierName, so a number without a leading "+" gives
        // an empty description.
        carrier = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(phoneNumber, Locale.getDefault())
    }catch (e:Exception){

    }
    return carrier

}

fun Context.getPhoneNumberType(number:String):String {
    val normalizedNumber = normalizePhoneNumber(number)
    val phoneNumberObj = try {
        PhoneNumberUtil.getInstance().parse(normalizedNumber, null)
    } catch (e: NumberParseException) {
        return ""
    } catch (e: RuntimeException) {
        return ""
    }
    // If parsing produced no number object, the method returns an empty string instead of the
    // unknown label.
    if (phoneNumberObj == null) {
        return ""
    }
    val numberType = PhoneNumberUtil.getInstance().getNumberType(phoneNumberObj)
    val carrierName = PhoneNumberToCarrierMapper.getInstance().getSafeDisplayName(phoneNumberObj, Locale.getDefault())
    // Only the two mobile types append the carrier name after " - ", and only when a name is
    // known. Toll-free and premium-rate share one label, VOIP is a fixed literal, and any type not
    // listed here maps to the unknown label.
    return when (numberType) {
        PhoneNumberUtil.PhoneNumberType.MOBILE -> {
            if(carrierName.isNotEmpty()) getString(R.string.phone_type_mobile) + " - " + carrierName else getString(R.string.phone_type_mobile)
        }
        PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE -> {
            if(carrierName.isNotEmpty()) getString(R.string.phone_type_fixed_line_mobile) + " - " + carrierName else getString(R.string.phone_type_fixed_line_mobile)
        }
        PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> getString(R.string.phone_type_fixed_line)
        PhoneNumberUtil.PhoneNumberType.TOLL_FREE, PhoneNumberUtil.PhoneNumberType.PREMIUM_RATE -> getString(R.string.phone_type_toll_free)
        PhoneNumberUtil.PhoneNumberType.VOIP -> "VOIP"
        PhoneNumberUtil.PhoneNumberType.PERSONAL_NUMBER -> getString(R.string.phone_type_personal_number)
        PhoneNumberUtil.PhoneNumberType.VOICEMAIL -> getString(R.string.phone_type_voicemail)
        else -> getString(R.string.phone_type_unknown)
    }
}

fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Permission is reported as held when SettingsHelper.isEnabled() is false, when
 * isAndroid10OrEarlier() is false, or when READ_EXTERNAL_STORAGE is granted; the runtime check
 * runs only when both helpers return true.
 */
fun Context.hasStoragePermission() = !SettingsHelper.isEnabled() || !SettingsHelper.isAndroid10OrEarlier() || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

fun Context.hasSim():Boolean {
    // Any state other than absent counts as having a SIM, including unknown or locked states.
    return TelephonyManager.SIM_STATE_ABSENT != (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState
}

/**
 * Holds the one receiver still waiting for a shortcut broadcast, or null; it is shared by every
 * call to registerShortcutReceiver.
 */
private var shortcutReceiver: BroadcastReceiver? = null

fun Context.registerShortcutReceiver(name: String){
    val appContext = applicationContext
    // A receiver left from an earlier call is unregistered first, so at most one stays registered
    // and the earlier name is never shown.
    shortcutReceiver?.let { appContext.unregisterReceiver(it) }
    shortcutReceiver = null
    // The flag argument to registerReceiver exists only from API 33, so older versions take the
    // overload without it.
    if(SettingsHelper.isAndroid13OrLater()){
        appContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                Toast.makeText(context,"$name add to Home screen",Toast.LENGTH_SHORT).show()
                // This resolves to the registering context, so the receiver removes itself after
                // the first broadcast. Each call replaces any receiver still waiting.
                appContext.unregisterReceiver(this)
                shortcutReceiver = null
            }
        }.also { shortcutReceiver = it }, IntentFilter("action_short_cut"), Context.RECEIVER_EXPORTED)
    }else{
        appContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                Toast.makeText(context,"$name add to Home screen",Toast.LENGTH_SHORT).show()
                // Unregistering after the first broadcast and clearing the field means a later
                // registerShortcutReceiver call does not unregister this receiver a second time.
                appContext.unregisterReceiver(this)
                shortcutReceiver = null
            }
        }.also { shortcutReceiver = it }, IntentFilter("action_short_cut"))
    }
}
