/*
 * Shows the background images of one storage folder, marking the ones already saved on the device
 * and the one currently chosen. loadItems stores the list and folder, then asks Firebase Storage
 * for each item's download URL; every URL that arrives is written into its item and the whole list
 * is redrawn. Binding first loads that URL, then, if a file with the item's name exists in the
 * app's files directory under the folder, hides the download icon, loads the local file instead
 * and shows the selection mark when config's selectedImageBg contains that file name. Row clicks
 * reach the listener given to setListener with the position and item.
 */
package com.elrelin.dialer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBackgroundImageBinding
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.config
import com.elrelin.commons.models.BackgroundDetailItem
import com.elrelin.dialer.extensions.setVisibleOr
import com.google.firebase.storage.FirebaseStorage
import java.io.File

class BackgroundDetailAdapter(private val context: Context) : RecyclerView.Adapter<BackgroundDetailAdapter.DetailViewHolder>() {

    private var items: List<BackgroundDetailItem> = ArrayList()
    private var folder = ""
    private var listener: BackgroundDetailClickListener? = null

    fun getContext(): Context = context

    @SuppressLint("NotifyDataSetChanged")
    fun loadItems(data: List<BackgroundDetailItem>, folder: String) {
        // items and data are the same list object, so the image_url written in the success
        // callback is what onBindViewHolder later reads.
        items = data
        this.folder = folder

        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        // Resolve each item's download URL and refresh the list once it arrives
        data.forEach {
            storageRef.child("led_sms/background/${folder}/${it.name}").downloadUrl
                .addOnSuccessListener { uri: Uri ->
                    data[data.indexOf(it)].apply { image_url = uri }
                    notifyDataSetChanged()
                }.addOnFailureListener {

                }
        }
    }

    /**
     * Scans the file names in filesDir/folder and returns true at the first name equal to
     * item.name. For example, with "a.jpg" and "b.jpg" present and item "b.jpg", the second check
     * returns true. It returns false when the folder is missing or empty.
     */
    private fun isDownloaded(folder: String, item: BackgroundDetailItem): Boolean {
        var isDownloaded = false
        val path = File(context.filesDir, folder)
        if (path.exists()) {
            val files = path.list()
            if (!files.isNullOrEmpty()) {
                files.forEach {
                    isDownloaded = it == item.name
                    if (isDownloaded) {
                        return isDownloaded
                    }
                }
            }
        }

        return isDownloaded
    }

    fun setListener(listener: BackgroundDetailClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val binding = ItemBackgroundImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return DetailViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            Glide.with(root.context)
                .load(item.image_url)
                .error(R.drawable.error_preview)
                .into(imgBackgroundImage)

            // Holders are recycled, so both indicators are reset before the downloaded check can
            // change them.
            imgDownloadImage.visibility = View.VISIBLE
            imgSelected.setVisibleOr(false)
            if (isDownloaded(folder, item)) {
                imgDownloadImage.visibility = View.GONE
                val path = File(context.filesDir, folder)
                if (path.exists()) {
                    val imgFile = File(path, item.name)
                    if (imgFile.exists()) {
                        Glide.with(root.context)
                            .load(imgFile)
                            .into(imgBackgroundImage)
                    }
                    // The selection mark is only evaluated for downloaded items; any other row
                    // keeps it hidden from the reset above.
                    imgSelected.setVisibleOr(context.config.selectedImageBg.contains(imgFile.name))
                }
            }
            shadowView.visibility = View.GONE

            root.apply {
                setOnClickListener {
                    // The position is captured at bind time and handed to the listener unchanged.
                    listener?.onDetailClick(position, item)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    class DetailViewHolder(val binding: ItemBackgroundImageBinding) : RecyclerView.ViewHolder(binding.root)
}
