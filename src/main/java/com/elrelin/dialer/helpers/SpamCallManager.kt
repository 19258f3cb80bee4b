/*
 * Stores and reads spam call reports in Firestore, in a subcollection named after the number's
 * calling code. Every public entry point normalizes the number through the context extension
 * before querying, and the calling code is parsed from the leading "+" form. Reads are
 * asynchronous: getAllReportForNumber fetches the matching documents, and mergeReports and
 * getSpamType reduce them to one verdict, which is withheld when the reports are only user flags
 * and there are fewer than two. Writes add or delete documents that carry the device id from
 * UniqueDeviceIdProvider.
 */
package com.elrelin.dialer.helpers

import android.content.Context
import com.elrelin.commons.extensions.normalizePhoneNumber
import com.elrelin.dialer.models.SpamCallReport
import com.elrelin.dialer.models.SpamCallType
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.i18n.phonenumbers.PhoneNumberUtil

object SpamCallManager {

    private const val ROOT_COLLECTION = "ColorPhone"
    private const val REPORTS_COLLECTION = "spam_reports"
    private const val NUMBER_FIELD = "number"
    private const val DEVICE_ID_FIELD = "deviceId"

    /**
     * Runs once, on first access to the object, so the unlimited cache setting is applied before
     * any query here is built.
     */
    init {
        val firestore = Firebase.firestore

        firestore.firestoreSettings =
            FirebaseFirestoreSettings.Builder()
                .setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
                .build()
    }

    fun getReportsForNumber(
        context: Context,
        number: String,
        callback: (List<SpamCallReport>) -> Unit
    ) {
        val originalNumber = context.normalizePhoneNumber(number)
        getAllReportForNumber(originalNumber, callback)
    }


    fun getAllReportForNumber(
        numberWithCountryCode: String,
        callback: (List<SpamCallReport>) -> Unit
    ) {
        val reports = mutableListOf<SpamCallReport>()
        // The subcollection name is the calling code in decimal, so "+14155550100" is queried
        // under "1", while numbers without "+" or that fail to parse all share "0".
        val countryIso = getCountryCode2(numberWithCountryCode)
        Firebase.firestore.collection(ROOT_COLLECTION).document(REPORTS_COLLECTION)
            .collection(countryIso.toString())
            .whereEqualTo(NUMBER_FIELD, numberWithCountryCode)
            .get()
            .addOnSuccessListener { result ->
                for (document in result) {
                    val report = document.toObject(SpamCallReport::class.java)
                    // Keeps only documents whose mapped number equals the queried string exactly.
                    if (report.number == numberWithCountryCode) {
                        reports.add(report)
                    }
                }
                // The failure listener also hands back an empty list, so callers cannot tell a
                // failed query from a number with no reports.
                callback(reports)
            }
            .addOnFailureListener { callback(emptyList()) }
    }

    /**
     * Passing a null region means only numbers in international "+" form can parse, so any other
     * input yields 0.
     */
    private fun getCountryCode2(normalizedNumber: String): Int {
        return try {
            if (normalizedNumber.startsWith("+")) {
                PhoneNumberUtil.getInstance().parse(normalizedNumber, null).countryCode
            } else {
                0
            }
        } catch (_: Exception) {
            0
        }
    }

    fun mergeReports(
        context: Context,
        reports: List<SpamCallReport>,
        number: String,
    ): SpamCallReport? {
        val originalNumber = context.normalizePhoneNumber(number)
        if (reports.isEmpty()) return null
        val allFlagged = reports.all { it.isFlaggedByUser }
        val spamCount = reports.count { it.isFlaggedByUser }
        // When every report is a user flag, spamCount equals the list size, so this rejects a
        // single flagged report while two flagged reports pass; any list with an unflagged report
        // passes too.
        if (allFlagged && spamCount < 2) return null
        // Each field independently takes the value of its largest group, e.g. names [Scam, Sales,
        // Sales] gives Sales. On a tie the group seen first wins, because groupBy keeps
        // first-appearance order and maxByOrNull keeps the earliest maximum. The empty check above
        // means the fallback after ?: is never used.
        val mostFrequentCategory = reports.groupBy { it.name }
            .maxByOrNull { it.value.size }
            ?.key ?: ""

        val mostFrequentType = reports.groupBy { it.type }
            .maxByOrNull { it.value.size }
            ?.key ?: SpamCallType.OTHER

        val mostFrequentTime = reports.groupBy { it.time }
            .maxByOrNull { it.value.size }
            ?.key ?: 0L

        val mostFrequentComment = reports.groupBy { it.comment }
            .maxByOrNull { it.value.size }
            ?.key ?: ""
        // The merged report carries this device's id, not the id of any reporter.
        val deviceId = UniqueDeviceIdProvider(context).getDeviceId()
        return SpamCallReport(
            number = originalNumber,
            name = mostFrequentCategory,
            deviceId = deviceId,
            type = mostFrequentType,
            time = mostFrequentTime,
            comment = mostFrequentComment,
            isFlaggedByUser = allFlagged,
        )
    }

    fun getSpamReport(context: Context, number: String, callback: (SpamCallReport?) -> Unit) {
        val originalNumber = context.normalizePhoneNumber(number)
        getAllReportForNumber(originalNumber) { allReports ->
            if (allReports.isEmpty()) {
                callback(null)
                return@getAllReportForNumber
            }
            // mergeReports normalizes the already normalized number again before building the
            // result.
            callback(mergeReports(context, allReports, originalNumber))
        }
    }

    fun getSpamType(context: Context, number: String, callback: (SpamCallType?) -> Unit) {
        getReportsForNumber(context, number) { reports ->
            if (reports.isEmpty()) {
                callback(null)
                return@getReportsForNumber
            }
            val allFlagged = reports.all { it.isFlaggedByUser }
            val spamCount = reports.count { it.isFlaggedByUser }
            // Same threshold as mergeReports, so both give null for the same report lists.
            if (allFlagged && spamCount < 2) {
                callback(null)
                return@getReportsForNumber
            }
            // Only the most frequent type is returned, with ties going to the type seen first.
            callback(reports.groupBy { it.type }.maxByOrNull { it.value.size }?.key ?: SpamCallType.OTHER)
        }
    }

    fun isReportedByDevice(context: Context, reports: List<SpamCallReport>): Boolean {
        if (reports.isEmpty()) return false
        val deviceId = UniqueDeviceIdProvider(context).getDeviceId()
        // True when at least one report was written with this device's id.
        return reports.any { it.deviceId == deviceId }
    }

    fun removeSpamReport(
        context: Context,
        number: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val originalNumber = context.normalizePhoneNumber(number)
        val countryIso = getCountryCode2(originalNumber)
        Firebase.firestore.collection(ROOT_COLLECTION).document(REPORTS_COLLECTION)
            .collection(countryIso.toString())
            .whereEqualTo(NUMBER_FIELD, originalNumber)
            .whereEqualTo(
                DEVICE_ID_FIELD,
                UniqueDeviceIdProvider(context).getDeviceId()
            )
            .get()
            .addOnSuccessListener { result ->
                for (document in result) {
                    // Each matching document triggers its own callback, so onSuccess or onFailure
                    // may run several times; if no document matches, neither runs.
                    document.reference.delete().addOnSuccessListener {
                        onSuccess()
                    }.addOnFailureListener { onFailure() }
                }
            }
            .addOnFailureListener { onFailure() }
    }

    fun addSpamReport(
        context: Context,
        number: String,
        name: String,
        type: SpamCallType,
        time: Long,
        comment: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val deviceId = UniqueDeviceIdProvider(context).getDeviceId()
        val timestamp = System.currentTimeMillis()
        val originalNumber = context.normalizePhoneNumber(number)
        // Arguments follow the constructor order number, name, deviceId, type. time is supplied by
        // the caller, while createAt records when the report was submitted.
        val report = SpamCallReport(
            originalNumber, name, deviceId, type,
            time, comment,
            isFlaggedByUser = true,
            createAt = timestamp
        )
        val countryIso = getCountryCode2(originalNumber)
        Firebase.firestore.collection(ROOT_COLLECTION).document(REPORTS_COLLECTION)
            .collection(countryIso.toString())
            .add(report)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { e ->
                onFailure()
                e.printStackTrace()
            }
    }
}
