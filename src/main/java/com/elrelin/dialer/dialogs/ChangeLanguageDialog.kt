/*
 * Shows a dialog listing the app's languages, preselects the one matching the current locale and
 * reports the choice through callback when OK is pressed. The init block builds and colors the
 * AlertDialog and wires its buttons. applyTheme then fills the RecyclerView with a LanguageAdapter
 * whose clicks update selectedLanguage. Cancel only dismisses, while OK passes whatever
 * selectedLanguage holds, which is null until the adapter's callback has set it.
 */
package com.elrelin.dialer.dialogs

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.languagepicker.utils.LanguageUtils
import com.elrelin.colordialer.R
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setupDialogStuff
import com.elrelin.dialer.adapters.LanguageAdapter
import app.databinding.LanguageDialogBinding
import com.lanbenix.languagepicker.model.LanguageItem

class ChangeLanguageDialog(val activity: BaseSimpleActivity, val callback: (LanguageItem?) -> Unit) {
    private var selectedLanguage: LanguageItem? = null
    val binding = LanguageDialogBinding.inflate(activity.layoutInflater, null, false)

    init {
        val dialog = AlertDialog.Builder(activity).create()
        activity.setupDialogStuff(
            binding.root,
            dialog,
        )
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnOk.setOnClickListener {
            callback.invoke(selectedLanguage)
            dialog.dismiss()
        }

        // Black is the fallback: if the cloud theme style is null, neither the tint nor the button
        // colors change, and the list is given black text.
        var textColor = Color.BLACK
        if (activity.isCloudTheme()) {
            activity.getCloudThemeStyle()?.let {
                // The style's colors are strings run through Color.parseColor, so they must be in
                // a form it accepts, such as "#RRGGBB".
                val textColorPrimary =
                    it.textColorPrimary
                textColor =
                    android.graphics.Color
                        .parseColor(textColorPrimary)
                binding.rootLayout.setBackgroundTint(
                    Color.parseColor(it.backgroundDialog)
                )
                binding.btnOk.setTextColor(textColor)
                binding.btnCancel.setTextColor(textColor)
            }
        } else {
            binding.rootLayout.setBackgroundTint(
                activity.getAttrColor(
                    R.attr.backgroundDialog
                ),
            )
            textColor =
                activity.getAttrColor(
                    R.attr.textColorPrimary
                )
            binding.btnCancel.setTextColor(textColor)
            binding.btnOk.setTextColor(textColor)
        }
        // textColor has to be settled by this point, because the list adapter receives it once at
        // construction.
        applyTheme(binding.root, textColor)
        val alertDialog = dialog
        // Keep the dialog within 85% of the visible screen height
        alertDialog.window?.decorView?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val rect = Rect()
            val window = dialog.window
            v.getWindowVisibleDisplayFrame(rect)
            val heightPercentage = rect.height() * 0.85f
            // For example, a 2000 px visible frame gives a 1700 px limit, so an 1800 px dialog is
            // cut to 1700 px at its current width. After that its height is no longer above the
            // limit, so later layout passes leave it alone.
            if (v.height > heightPercentage && window != null) {
                window.setLayout(window.attributes.width, heightPercentage.toInt())
            }
        }
    }

    private fun applyTheme(view: View, color: Int) {
        val items = LanguageUtils.getLanguages(activity)
        val currentLang = (activity).resources.configuration.locale.language
        // Only the language code is compared, for example "fr", so the first list entry with that
        // code is taken whatever its region.
        val selectedItem = LanguageUtils.getLanguages(activity).firstOrNull { it.locale.language == currentLang }

        // Preselect the entry matching the current app language
        var selectedIndex = 0
        if (selectedItem != null) {
            // The loop does not stop early, so if several items share that exact locale the last
            // index wins; with no match the index stays 0. For items en, fr, de and current
            // language fr, the index is 1.
            items.forEachIndexed { index, item ->
                if (item.locale == selectedItem.locale) {
                    selectedIndex = index
                }
            }
        }

        val adapter =
            LanguageAdapter(
                items,
                selectedIndex,
                color
            ) {
                selectedLanguage = it
            }

        binding.rcLanguage.layoutManager = LinearLayoutManager(binding.rcLanguage.context)
        // The scroll comes after the adapter is attached so that the preselected row is brought
        // into view.
        binding.rcLanguage.adapter = adapter
        (
                binding.rcLanguage.layoutManager as
                        LinearLayoutManager
                ).scrollToPosition(
            selectedIndex
        )
    }
}
