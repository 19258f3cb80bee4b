/*
 * Extension functions on activities that place calls through a chosen SIM account, decide whether
 * discount offers apply, and open the contact and recent-call detail screens. callContact asks
 * getHandleToUse for an account handle only when the app is the default dialer, and both paths end
 * in callWithHandle. The detail openers put ids into intent extras and start the screens for a
 * result, with request code 1006 for contacts and 1007 for recent calls. The recent-call openers
 * also fill SelectedIdsHolder before starting.
 */
package com.elrelin.dialer.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.telecom.PhoneAccountHandle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.lanbenix.tormezo.AdsConfig
import com.lanbenix.billing.BillingManager
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.extensions.callWithHandle
import com.elrelin.commons.extensions.telecomManager
import com.elrelin.commons.extensions.isDefaultDialer
import com.elrelin.commons.extensions.isPackageInstalled
import com.elrelin.commons.extensions.showToast
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.activities.DetailContactActivity
import com.elrelin.dialer.activities.DetailRecentCallActivity
import com.elrelin.dialer.activities.MainActivity
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.dialogs.SelectSimDialog
import com.elrelin.dialer.models.RecentCall
import com.lanbenix.billing.PurchaseStore
import com.elrelin.lededge.ultis.DeviceChecker

/**
 * Places a call to recipient on one SIM account once handlePermission(15) reports a grant; nothing
 * happens if it is refused.
 */
fun BaseSimpleActivity.callContactWithSim(recipient: String, useMainSim: Boolean) {
    handlePermission(15) {
        if (!it) return@handlePermission
        // Accounts are sorted by id, so useMainSim true picks the lowest-id account and false
        // picks the second; with ids 3 and 7, false selects the account with id 7.
        val selectedIndex = if (useMainSim) 0 else 1
        val sims = getSimAccounts().sortedBy { it.id }
        val selectedSim = sims[selectedIndex].handle
        callWithHandle(this, recipient, selectedSim)
    }
}

/**
 * True only for a premium user with ads not disabled whose BillingManager purchase map holds the
 * "pro_yearly_discount" key, and only while the activity is neither finishing nor destroyed.
 */
fun AppCompatActivity.isYearlyDiscountActive(): Boolean {
    if (!PurchaseStore.isPremium(this) || AdsConfig.isAdsDisabled) return false
    val data = BillingManager.getPurchases()
    if (data.isEmpty() || !data.containsKey("pro_yearly_discount") || isFinishing || isDestroyed) {
        return false
    }
    return true
}

/**
 * The discounted yearly offer is shown to users who have not bought premium, while the remote
 * config's discount switch (DeviceChecker.showHalloweenDiscount) is on.
 */
fun Activity.canShowDiscountOffer(): Boolean {
    // The finishing and destroyed checks make the result false for an activity that is going away.
    return !PurchaseStore.isPurchased(this) && DeviceChecker.getInstance().showHalloweenDiscount && !isFinishing && !isDestroyed
}

@SuppressLint("MissingPermission")
fun SimpleActivity.getHandleToUse(intent: Intent?, phoneNumber: String, callback: (handle: PhoneAccountHandle?) -> Unit) {
    handlePermission(15) {
        if (it) {
            val defaultHandle = telecomManager.getDefaultOutgoingPhoneAccount("tel")

            if (intent?.hasExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE") == true) {
                val extra = intent.getParcelableExtra<PhoneAccountHandle?>("android.telecom.extra.PHONE_ACCOUNT_HANDLE")!!
                callback.invoke(extra)
            } else {
                if (getHelperInstance().getNameByNumber(phoneNumber)?.isNotEmpty() == true) {
                    // The stored name is URI-decoded before it is compared with account labels; if
                    // no label matches, the first account is used.
                    val simName = Uri.decode(getHelperInstance().getNameByNumber(phoneNumber))
                    val accounts = getSimAccounts()
                    if (accounts.isNotEmpty()) {
                        val account = accounts.firstOrNull { it1 -> it1.label == simName }
                        callback(account?.handle ?: accounts.first().handle)
                    }
                } else {
                    // With no stored SIM name the system default outgoing account is used, and
                    // only when there is none does the dialog ask.
                    if (defaultHandle != null) {
                        callback.invoke(defaultHandle)
                    } else {
                        SelectSimDialog(this, phoneNumber) { handle ->
                            callback.invoke(handle)
                        }
                    }
                }
            }
        }
    }
}

fun SimpleActivity.callContact(recipient: String) {
    // As default dialer the app picks the account itself; otherwise a null handle is passed on.
    if (isDefaultDialer()) {
        getHandleToUse(null, recipient) { handle ->
            callWithHandle(this, recipient, handle)
        }
    } else {
        callWithHandle(this, recipient, null)
    }
}

/**
 * Contacts whose raw id and contact id are equal and both above 1000000 go to an external app when
 * one of the two listed packages is installed; for example rawId = contactId = 1000005 takes that
 * path, while rawId 42 opens DetailContactActivity.
 */
fun Activity.openContactDetails(contact: SimpleContact) {
    // private contacts are opened in the contacts app when it is installed
    if (contact.rawId > 1000000 && contact.contactId > 1000000 && contact.rawId == contact.contactId &&
        (isPackageInstalled("com.elrelin.contacts.pro") || isPackageInstalled("com.elrelin.dialer.pro.debug"))
    ) {
        Intent().apply {
            action = Intent.ACTION_VIEW
            putExtra("contact_id", contact.rawId)
            putExtra("is_private", true)
            // The first package is preferred when both are installed.
            setPackage(if (isPackageInstalled("com.elrelin.contacts.pro")) "com.elrelin.contacts.pro" else "com.elrelin.dialer.pro.debug")
            setDataAndType(ContactsContract.Contacts.CONTENT_LOOKUP_URI, "vnd.android.cursor.dir/person")
            // This check guards startActivity, which throws ActivityNotFoundException when no
            // activity matches the package, action and type.
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            } else {
                showToast(com.elrelin.colordialer.R.string.no_app_found)
            }
        }
    } else {
        MainActivity.setNeedReload(false)
        Intent(this, DetailContactActivity::class.java).apply {
            val bundle = Bundle().apply {
                putInt("contactId", contact.contactId)
                putInt("rawContactId", contact.rawId)
                putString("contactPhotoUri", contact.photoUri)
            }
            putExtras(bundle)
            startActivityForResult(this, 1006)
        }
    }
}

/**
 * Same routing as openContactDetails, but the in-app screen opens with a shared-element scene
 * transition from avatarView and nameView.
 */
fun Activity.openContactDetailsWithTransition(contact: SimpleContact, avatarView: View, nameView: View) {
    // private contacts are opened in the contacts app when it is installed
    if (contact.rawId > 1000000 && contact.contactId > 1000000 && contact.rawId == contact.contactId &&
        (isPackageInstalled("com.elrelin.contacts.pro") || isPackageInstalled("com.elrelin.dialer.pro.debug"))
    ) {
        Intent().apply {
            action = Intent.ACTION_VIEW
            putExtra("contact_id", contact.rawId)
            putExtra("is_private", true)
            setPackage(if (isPackageInstalled("com.elrelin.contacts.pro")) "com.elrelin.contacts.pro" else "com.elrelin.dialer.pro.debug")
            setDataAndType(
                ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                "vnd.android.cursor.dir/person"
            )
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            } else {
                showToast(com.elrelin.colordialer.R.string.no_app_found)
            }
        }
    } else {
        MainActivity.setNeedReload(false)
        Intent(this, DetailContactActivity::class.java).apply {
            val bundle = Bundle().apply {
                putInt("contactId", contact.contactId)
                putInt("rawContactId", contact.rawId)
                putString("contactPhotoUri", contact.photoUri)
            }
            putExtras(bundle)
            // The names photo_transition and name_transition pair these views with views carrying
            // the same transition names in the started activity.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this@openContactDetailsWithTransition,
                Pair(avatarView, "photo_transition"),
                Pair(nameView, "name_transition")
            )
            startActivityForResult(this, 1006, options.toBundle())
        }
    }
}

/**
 * Opens DetailRecentCallActivity for one call, passing its number, start time and id as extras.
 */
fun Activity.openRecentCallDetails(recentCall: RecentCall) {
    Intent(this, DetailRecentCallActivity::class.java).apply {
        val bundle = Bundle().apply {
            putString("phoneNumber", recentCall.phoneNumber)
            putLong("timeInMillis", recentCall.startTS)
            putInt("recentId", recentCall.id)
        }
        putExtras(bundle)
        // The call's neighbourIDs go into the shared SelectedIdsHolder before the screen starts.
        SelectedIdsHolder.updateSelectedIds(recentCall.neighbourIDs)
        startActivityForResult(this, 1007)
    }
}

/**
 * Same extras and request code as openRecentCallDetails, plus a shared-element transition from
 * avatarView and nameView.
 */
fun Activity.openRecentCallDetailsWithTransition(recentCall: RecentCall, avatarView: View, nameView: View) {
    Intent(this, DetailRecentCallActivity::class.java).apply {
        val bundle = Bundle().apply {
            putString("phoneNumber", recentCall.phoneNumber)
            putLong("timeInMillis", recentCall.startTS)
            putInt("recentId", recentCall.id)
        }
        putExtras(bundle)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this@openRecentCallDetailsWithTransition,
            Pair(avatarView, "photo_transition"),
            Pair(nameView, "name_transition")
        )
        // As in openRecentCallDetails: the detail screen's remove takes the whole group.
        SelectedIdsHolder.updateSelectedIds(recentCall.neighbourIDs)
        startActivityForResult(this, 1007, options.toBundle())
    }
}
