/*
 * Lists theme previews and loads each image with Glide, either from a local theme's own preview
 * fields or from Firebase Storage for a cloud theme. The download badge is hidden for local
 * themes. The pro badge is hidden when the theme number is in that type's fixed set. The check
 * mark shows when the row's number equals selectedTheme. Setting selectedTheme redraws every row,
 * and tapping a row passes its position and theme to onItemClick.
 */
package com.elrelin.dialer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemThemeStyleBinding
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.models.CloudThemeStyle
import com.elrelin.commons.models.LocalThemeStyle
import com.elrelin.commons.models.ThemeStyle
import com.elrelin.dialer.extensions.setVisibleOr
import com.google.firebase.storage.FirebaseStorage

class ThemeStyleAdapter(
    data: List<ThemeStyle>, private var onItemClick: (Int, ThemeStyle) -> Unit
) : RecyclerView.Adapter<ThemeStyleAdapter.ThemeViewHolder>() {

    /**
     * Public and mutable. Rows read whatever list it holds at bind time.
     */
    var themes = data
    /**
     * The value -1 matches no theme, so no row is marked. The setter rebinds all rows, so those
     * whose number equals the new value show imgSelect.
     */
    var selectedTheme: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun onThemeClick(adapter: ThemeStyleAdapter, position: Int, themeItem: ThemeStyle, view: View) {
        adapter.onItemClick.invoke(position, themeItem)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val themeItem = themes[position]
        holder.binding.apply {
            // Both badges are reset on every bind before the type branches adjust them, because
            // recycled holders keep the last row's state.
            imgDownload.setVisibleOr(true)
            imgPro.setVisibleOr(true)
            when (themeItem) {
                is LocalThemeStyle -> {
                    imgDownload.setVisibleOr(false)
                    when (themeItem.theme) {
                        // Only the listed local numbers hide the pro badge. For example, theme 2
                        // or 16 keeps it.
                        1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                            imgPro.setVisibleOr(false)
                        }
                    }
                    // previewInternal takes priority when it is non-empty, and otherwise preview
                    // is loaded. Glide gets the application context, so the request is not bound
                    // to this screen's lifecycle.
                    if (themeItem.previewInternal.isEmpty()) {
                        Glide.with(root.context.applicationContext).load(themeItem.preview).placeholder(R.drawable.icon_loading).into(imgThemeStyle)
                    } else {
                        Glide.with(root.context.applicationContext).load(themeItem.previewInternal).placeholder(R.drawable.icon_loading).into(imgThemeStyle)
                    }
                    imgSelect.setVisibleOr(themeItem.theme == selectedTheme)
                }
                is CloudThemeStyle -> {
                    when (themeItem.themeStyle) {
                        // Cloud themes use a different number set from local ones. For example, 3
                        // hides the badge for a local theme but not here.
                        8, 9, 10, 11, 12, 13, 14, 15 -> {
                            imgPro.setVisibleOr(false)
                        }
                    }

                    // load image from firebase storage
                    val storageRef = FirebaseStorage.getInstance().reference
                    // The preview name is resolved under a fixed folder in the default bucket.
                    // Glide receives the StorageReference itself rather than a URL string.
                    val urlPreview = storageRef.child("color-dialer/themes/").child(themeItem.preview)
                    Glide.with(root.context.applicationContext)
                        .load(urlPreview)
                        .placeholder(R.drawable.icon_loading)
                        .into(imgThemeStyle)

                    imgSelect.setVisibleOr(themeItem.themeStyle == selectedTheme)
                }
            }
        }
        // Captures the position at bind time and passes it to onItemClick together with the theme.
        holder.itemView.setOnClickListener { view -> onThemeClick(this@ThemeStyleAdapter, position, themeItem, view) }
    }

    override fun getItemCount() = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ThemeViewHolder(ItemThemeStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Ids equal positions, so row 3 gets id 3 whichever theme it holds.
     */
    override fun getItemId(position: Int) = position.toLong()

    class ThemeViewHolder(val binding: ItemThemeStyleBinding) : RecyclerView.ViewHolder(binding.root)
}
