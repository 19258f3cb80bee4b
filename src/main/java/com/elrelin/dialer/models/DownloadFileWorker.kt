/*
 * Background WorkManager job that downloads a URL into a file under the app's private files
 * directory. doWork reads url, name and folder from the input data, and if any one is missing it
 * returns success without downloading. downloadFile creates the folder when needed and copies the
 * stream in 1024-byte chunks, closing the output before the input. On any exception the partial
 * file is deleted and the job reports failure.
 */
package com.elrelin.dialer.models

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class DownloadFileWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private fun downloadFile(url: String, fileName: String, folder: String) {
        val u = URL(url)
        val conn = u.openConnection()
        conn.connect()
        val inputStream = BufferedInputStream(u.openStream())
        try {
            val outputDirectory = File(context.filesDir, folder)
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs()
            }
            val outputStream = FileOutputStream(File(outputDirectory, fileName))
            try {
                val data = ByteArray(1024)
                var count = inputStream.read(data)
                // read returns -1 only at end of stream, so a short final chunk is written using
                // its own count.
                while (count != -1) {
                    outputStream.write(data, 0, count)
                    count = inputStream.read(data)
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }
    }

    override fun doWork(): Result {
        val url = inputData.getString("url")
        val fileName = inputData.getString("name")
        val folder = inputData.getString("folder")
       return if (url == null || fileName == null || folder == null) Result.success() else {
            try {
                downloadFile(url, fileName, folder)
                Result.success()
            } catch (e: Exception) {
                // A partly written file would pass for a finished download and block a retry.
                File(File(context.filesDir, folder), fileName).delete()
                Result.failure()
            }
        }
    }
}
