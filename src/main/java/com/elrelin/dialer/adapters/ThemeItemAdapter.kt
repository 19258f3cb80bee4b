/*
 * Shows the call-theme previews of one folder, each item being a file name inside it. bind builds
 * the path folder/item and asks ThemeAssetManager for a local preview file. When that file exists
 * it loads it; otherwise it loads the preview from Firebase Storage and shows a download icon. A
 * row is marked selected when its path equals config's selectedColorCallTheme, and clicks pass
 * folder and item to onClick.
 */
package com.elrelin.dialer.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCallThemeBinding
import com.bumptech.glide.Glide
import com.elrelin.commons.extensions.config
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.dialer.extensions.setVisibleOr
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

class ThemeItemAdapter(
    var items: List<String>,
    var folder: String,
    var isVideo: Boolean = false,
    var onClick: (String, String) -> Unit,
) : RecyclerView.Adapter<ThemeItemAdapter.ThemeViewHolder>() {

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        return ThemeViewHolder(ItemCallThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ThemeViewHolder(private var binding: ItemCallThemeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.apply {
                // The video badge depends only on the adapter-wide isVideo flag.
                imgVideo.setVisibleOr(isVideo)
                val currentTheme = root.context.config.selectedColorCallTheme
                // For example, folder "neon" and item "a.png" give "neon/a.png", the same form
                // compared against the saved theme below.
                val path = "${folder}/${item}"
                val file = ThemeAssetManager.getPreviewFile(root.context, path)

                // The download icon is shown exactly when no local preview exists yet.
                imgDownload.setVisibleOr(!file.exists())
                if (file.exists()) {
                    // Glide is given the application context, so the request is not tied to the
                    // hosting screen's lifecycle.
                    Glide.with(root.context.applicationContext)
                        .load(file)
                        .into(imgCallTheme)
                } else {
                    var storageReference: StorageReference
                    if (isVideo) {
                        // Video themes use a webp thumbnail with the same name
                        storageReference = FirebaseStorage.getInstance().reference
                        // The thumbnail name replaces every "mp4" in the item name, so "a.mp4"
                        // becomes "a.webp". The folder field is not used for video previews.
                        storageReference = storageReference.child("color-dialer/themes/")
                            .child("call_theme/video")
                            .child("thumbnail")
                            .child(item.replace("mp4", "webp"))
                    } else {
                        storageReference = FirebaseStorage.getInstance().reference
                        storageReference = storageReference.child("color-dialer/themes/")
                            .child(folder)
                            .child(item)
                    }

                    Glide.with(root.context.applicationContext)
                        .load(storageReference)
                        .into(imgCallTheme)
                }
                // When no theme has been chosen, the empty string never matches, so no row is
                // marked.
                imgSelectTheme.setVisibleOr(currentTheme.isNotEmpty() && path == currentTheme)

                cardView.setOnClickListener {
                    // The unchanged folder and item are passed on, not the combined path.
                    onClick(folder, item)
                }
            }
        }
    }
}
