/*
 * Shows the background categories as named thumbnails, with one special entry that opens the
 * gallery instead. loadThumbnails stores the list and asks Firebase Storage for each thumbnail's
 * download URL under its thumbnail_folder and thumbnail name; every success writes the URI into
 * that entry and redraws the list. ThumbnailViewHolder.bind chooses between the gallery panel and
 * the image panel, and row clicks are passed with position and item to the listener given to
 * setListener.
 */
package com.elrelin.dialer.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBackgroundImageBinding
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.models.BackgroundThumbnail
import com.google.firebase.storage.FirebaseStorage

class BackgroundThumbnailAdapter : RecyclerView.Adapter<BackgroundThumbnailAdapter.ThumbnailViewHolder>() {

    private var thumbnails: List<BackgroundThumbnail> = ArrayList()
    private var listener: BackgroundThumbnailClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun loadThumbnails(data: List<BackgroundThumbnail>) {
        // thumbnails is the same list as data, so URIs set in the callbacks are seen on the next
        // bind.
        thumbnails = data

        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        // Resolve each thumbnail's download URL and refresh the list once it arrives
        data.forEach {
            // The request is issued for every entry, including the gallery entry, using whatever
            // folder and file name that entry holds.
            storageRef.child("led_sms/background/${it.thumbnail_folder}/${it.thumbnail}").downloadUrl
                .addOnSuccessListener { uri: Uri ->
                    data[data.indexOf(it)].apply { image_url = uri }
                    notifyDataSetChanged()
                }.addOnFailureListener {

                }
        }
    }

    fun setListener(listener: BackgroundThumbnailClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val binding = ItemBackgroundImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ThumbnailViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val item = thumbnails[position]

        holder.apply {
            bind(item)
            binding.apply {
                root.setOnClickListener {
                    // The position is captured at bind time and passed to the listener unchanged.
                    listener?.onThumbnailClick(position, item)
                }
            }
        }
    }

    override fun getItemCount(): Int = thumbnails.size

    override fun getItemId(position: Int): Long = position.toLong()

    class ThumbnailViewHolder(val binding: ItemBackgroundImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(thumbnail: BackgroundThumbnail) {
            binding.apply {
                // Both panels are reset first because holders are recycled and may have shown the
                // gallery entry before.
                constraintImage.visibility = View.VISIBLE
                constraintGallery.visibility = View.GONE

                // The gallery panel is shown only when all three hold: no background, the name
                // exactly "Gallery" and an empty folder. Every other entry gets the image panel.
                if (thumbnail.background.isEmpty() && thumbnail.name == "Gallery" && thumbnail.folder == "") {
                    constraintImage.visibility = View.GONE
                    constraintGallery.visibility = View.VISIBLE
                } else {
                    Glide.with(root.context)
                        .load(thumbnail.image_url)
                        .error(R.drawable.error_preview)
                        .into(imgBackgroundImage)

                    // Thumbnails never show the download icon; only the name and the preview image
                    // are shown.
                    imgDownloadImage.visibility = View.GONE
                    tvBackgroundName.text = thumbnail.name
                }
            }
        }
    }
}
