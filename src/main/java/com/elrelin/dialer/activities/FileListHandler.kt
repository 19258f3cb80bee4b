/*
 * Turns a storage listing into a set of background downloads for one theme and reports the outcome
 * on the theme screen. Each listed file first has its download URL looked up. Each successful
 * lookup then queues a WorkManager request carrying the URL, the file name and the theme's local
 * folder. The last lookup to succeed starts watching every queued request. The local counter, the
 * id list and the finished flag are shared across these asynchronous callbacks, so the success
 * path or the failure toast runs at most once.
 */
package com.elrelin.dialer.activities

import android.widget.Toast
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import com.elrelin.colordialer.R
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.dialer.extensions.setVisibleOr
import com.elrelin.dialer.models.DownloadFileWorker
import com.google.firebase.storage.ListResult

/**
 * Implements the listing callback as a plain function type. The same constraints go on every
 * download request, and the style supplies both the target folder and the theme to select.
 */
class FileListHandler(
    private val style: CloudThemeStyle,
    private val constraints: Constraints,
    private val activity: ThemeActivity
) : (ListResult) -> Unit {
    override fun invoke(listResult: ListResult) = onFilesListed(listResult)

    private fun onFilesListed(listResult: ListResult) {
        // Counts successful URL lookups, starting at 1 so that it equals items.size inside the
        // last one; with three items, the third success sees 3 and begins observing.
        var index = 1
        val items = listResult.items
        val workIds = mutableListOf<UUID>()
        // Read and set by failOnce and by the observers, so whichever outcome comes first blocks
        // the other.
        var finished = false
        // The first failure, of a URL lookup or a download, closes the dialog with a toast.
        fun failOnce() {
            if (finished) return
            finished = true
            activity.apply {
                dismissAllDialogs()
                Toast.makeText(
                    activity,
                    activity.resources
                        .getString(R.string.notification_network),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        for (item in items) {
            val fileName = item.name
            item.downloadUrl.addOnSuccessListener { uri ->
                val urlString = uri.toString()
                val inputData = Data.Builder()
                    .putString("url", urlString)
                    .putString("name", fileName)
                    .putString("folder", style.folderLocal)
                    .build()
                val fileDownloadWorker = OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()
                // Start Download File
                WorkManager.getInstance(activity).enqueue(fileDownloadWorker)
                // The id is kept so that the final lookup callback can observe requests queued by
                // earlier ones.
                workIds.add(fileDownloadWorker.id)

                // Observe LiveData for update UI
                if (index == items.size) {
                    // Every request enqueued is observed, and the theme is ready once all of them
                    // succeed. If any URL lookup fails, index never reaches items.size, nothing is
                    // observed and the error is shown. An empty listing enqueues nothing.
                    val succeededIds = mutableSetOf<UUID>()
                    // Each observer is bound to the activity's lifecycle, so updates stop once it
                    // is destroyed.
                    for (workId in workIds) WorkManager.getInstance(activity)
                        .getWorkInfoByIdLiveData(workId).observe(activity) { newWorkInfo ->
                        if (newWorkInfo != null && !finished) {
                            // add returns false for a repeated SUCCEEDED update of the same id, so
                            // repeats cannot inflate the count; with three requests, the theme
                            // loads when the third distinct id succeeds.
                            if (newWorkInfo.state == WorkInfo.State.SUCCEEDED &&
                                succeededIds.add(workId) && succeededIds.size == workIds.size
                            ) {
                                finished = true
                                // Downloaded all files of Theme
                                activity.apply {
                                    dismissAllDialogs()
                                    loadThemes()
                                    // The adapter and the activity are given the same style so the
                                    // list highlight matches the applied theme.
                                    mAdapter.selectedTheme = style.themeStyle
                                    selectedTheme = style.themeStyle
                                    setCoverVisible(true)
                                    binding.viewCover.setVisibleOr(true)
                                }
                            } else if (newWorkInfo.state == WorkInfo.State.FAILED) {
                                failOnce()
                            }
                        }
                    }
                }
                index++
            }.addOnFailureListener { failOnce() }
        }
    }
}
