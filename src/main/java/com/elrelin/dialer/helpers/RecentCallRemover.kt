package com.elrelin.dialer.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.provider.CallLog
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.extensions.telecomManager
import com.elrelin.dialer.models.RecentCall

/**
 * Reads and deletes rows of the device call log (CallLog.Calls). The work runs on a background
 * thread and the callbacks run on that thread.
 */
class RecentCallRemover(private val context: Context) {

    /**
     * The first list is what the recents tab shows: with groupSubsequentCalls, calls of one number
     * that follow each other form one row whose neighbourIDs hold every id of the group. The second
     * list has every call on its own.
     */
    fun getRecentCalls(groupSubsequentCalls: Boolean, callback: (ArrayList<RecentCall>, ArrayList<RecentCall>) -> Unit) {
        Thread {
            val allCalls = queryRecentCalls()
            val shownCalls = if (groupSubsequentCalls) groupSubsequent(allCalls) else allCalls
            callback(shownCalls, allCalls)
        }.start()
    }

    fun removeRecentCalls(ids: ArrayList<Int>, callback: () -> Unit) {
        Thread {
            try {
                ids.chunked(30).forEach { chunk ->
                    val selection = "${CallLog.Calls._ID} IN (${chunk.joinToString(",") { "?" }})"
                    val args = chunk.map { it.toString() }.toTypedArray()
                    context.contentResolver.delete(CallLog.Calls.CONTENT_URI, selection, args)
                }
            } catch (e: SecurityException) {
            }
            callback()
        }.start()
    }

    /**
     * Asks for WRITE_CALL_LOG first; when it is refused nothing is removed and callback is not run.
     * Unlike the other calls, callback runs on the activity's UI thread.
     */
    fun removeAllRecentCalls(activity: BaseSimpleActivity, callback: () -> Unit) {
        activity.handlePermission(PERMISSION_WRITE_CALL_LOG) { granted ->
            if (granted) {
                Thread {
                    try {
                        context.contentResolver.delete(CallLog.Calls.CONTENT_URI, null, null)
                    } catch (e: SecurityException) {
                    }
                    activity.runOnUiThread(callback)
                }.start()
            }
        }
    }

    /**
     * 0-based position of the phone account (SIM) with this id among the call-capable accounts,
     * -1 when it is not found or cannot be read.
     */
    @SuppressLint("MissingPermission")
    fun getSimSlotIndex(accountId: String): Int {
        return try {
            context.telecomManager.callCapablePhoneAccounts.indexOfFirst { it.id == accountId }
        } catch (e: Exception) {
            -1
        }
    }

    private fun queryRecentCalls(): ArrayList<RecentCall> {
        val calls = ArrayList<RecentCall>()
        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_PHOTO_URI,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.PHONE_ACCOUNT_ID
        )
        val sortOrder = "${CallLog.Calls.DATE} DESC"
        try {
            context.contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, sortOrder)?.use { cursor ->
                val simIndexes = HashMap<String, Int>()
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls._ID))
                    val number = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER)) ?: ""
                    val name = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME))
                    val photoUri = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_PHOTO_URI)) ?: ""
                    val accountId = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.PHONE_ACCOUNT_ID))
                    val simID = if (accountId == null) -1 else {
                        simIndexes.getOrPut(accountId) { getSimSlotIndex(accountId) }.let { if (it == -1) -1 else it + 1 }
                    }
                    calls.add(
                        RecentCall(
                            id = id,
                            phoneNumber = number,
                            name = if (name.isNullOrEmpty()) number else name,
                            photoUri = photoUri,
                            startTS = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE)),
                            duration = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION)),
                            type = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE)),
                            neighbourIDs = arrayListOf(id),
                            simID = simID
                        )
                    )
                }
            }
        } catch (e: SecurityException) {
        }
        return calls
    }

    private fun groupSubsequent(calls: ArrayList<RecentCall>): ArrayList<RecentCall> {
        val grouped = ArrayList<RecentCall>()
        calls.forEach { call ->
            val last = grouped.lastOrNull()
            if (last != null && last.phoneNumber == call.phoneNumber) {
                last.neighbourIDs.add(call.id)
            } else {
                grouped.add(call.copy(neighbourIDs = arrayListOf(call.id)))
            }
        }
        return grouped
    }

    companion object {
        private const val PERMISSION_WRITE_CALL_LOG = 11
    }
}
