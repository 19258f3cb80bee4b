/*
 * Shows a picker dialog that lists contacts with a letter fast-scroller beside the list, and hands
 * the tapped contact to the callback. Everything is built in the constructor: the scroller is
 * bound to the list, the adapter is attached, colors are set from either the cloud theme style or
 * theme attributes, and then the dialog is created and handed to setupDialogStuff with the binding
 * root. A layout listener on the window keeps the dialog no taller than 90% of the visible screen.
 */
package com.elrelin.dialer.dialogs

import com.elrelin.commons.extensions.toColorStateList
import android.graphics.Color
import android.graphics.Rect
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogSelectContactBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.dpToPx
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getContrastColor
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.commons.extensions.setBottomMargin
import com.elrelin.commons.extensions.setupDialogStuff
import com.elrelin.commons.models.SimpleContact
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.adapters.ContactsAdapter
import com.elrelin.dialer.extensions.getHelperInstance
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import java.util.Locale

/**
 * The same contacts list feeds both the adapter and the fast-scroller's indicator lookup, so both
 * index the same positions.
 */
class ContactPickerDialog(
    val activity: SimpleActivity,
    contacts: ArrayList<SimpleContact>,
    val callback: (SimpleContact) -> Unit
) {
    private val binding = DialogSelectContactBinding.inflate(activity.layoutInflater, null, false)
    /**
     * This is nullable because the adapter's click lambda refers to it before the dialog exists. A
     * click before creation would still run the callback and skip the dismiss.
     */
    private var dialog: AlertDialog? = null

    init {
        // The scroller letters use the contrast of the background color so they stay readable on
        // it.
        binding.letterFastscroller.textColor = activity.getHelperInstance().backgroundColor.getContrastColor().toColorStateList()
        binding.letterFastscrollerThumb.setupWithFastScroller(binding.letterFastscroller)
        binding.letterFastscrollerThumb.textColor = activity.getHelperInstance().primaryColor.getContrastColor()

        // Indicator letter is the upper-cased first character of the contact name
        binding.letterFastscroller.setupWithRecyclerView(binding.selectContactList, {
            // Positions come from the RecyclerView. An out-of-range index or any other failure
            // falls back to an empty indicator rather than crashing the scroller. For example,
            // "anna" gives "A" and "" gives "".
            try {
                val name = contacts[it].name
                FastScrollItemIndicator.Text((if (name.isNotEmpty()) name.substring(0, 1) else "").uppercase(Locale.getDefault()))
            } catch (e: Exception) {
                FastScrollItemIndicator.Text("")
            }
        })

        // The adapter reports items as Any, so the item is cast back to SimpleContact. The
        // callback runs before the dialog closes.
        val contactsAdapter = ContactsAdapter(activity, contacts, binding.selectContactList) { any ->
            callback(any as SimpleContact)
            dialog?.dismiss()
        }
        binding.selectContactList.adapter = contactsAdapter

        // Cloud theme colors are strings, and Color.parseColor throws IllegalArgumentException on
        // any it cannot parse.
        if (activity.isCloudTheme()) {
            binding.container.setBackgroundTint(Color.parseColor(activity.getCloudThemeStyle()!!.backgroundDialog))
            binding.tvCancel.setTextColor(Color.parseColor(activity.getCloudThemeStyle()!!.textColorPrimary))
            contactsAdapter.updateTextColor(Color.parseColor(activity.getCloudThemeStyle()!!.textColorPrimary))
            // The thumb uses the contrast of the switch-thumb color rather than the color itself.
            binding.letterFastscrollerThumb.thumbColor = Color.parseColor(activity.getCloudThemeStyle()!!.switchThumbEnabled).getContrastColor().toColorStateList()
        } else {
            binding.container.setBackgroundTint(activity.getAttrColor(R.attr.backgroundDialog))
            binding.tvCancel.setTextColor(activity.getAttrColor(R.attr.textColorPrimary))
            contactsAdapter.updateTextColor(activity.getAttrColor(R.attr.textColorPrimary))
            binding.letterFastscrollerThumb.thumbColor = activity.getAttrColor(R.attr.switchThumbEnabled).getContrastColor().toColorStateList()
        }

        val builder = AlertDialog.Builder(activity)
        // The builder sets no content. The view is attached afterwards through setupDialogStuff.
        dialog = builder.create()

        activity.setupDialogStuff(binding.root, dialog!!)

        // Cancel only dismisses, so the callback is never called in that case.
        binding.tvCancel.setOnClickListener { dialog!!.dismiss() }

        // Caps the dialog at 90% of the visible screen height
        dialog?.window?.decorView?.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val rect = Rect()
            val window = dialog!!.window
            view.getWindowVisibleDisplayFrame(rect)
            // The height is taken from the visible display frame, so areas such as the status bar
            // are excluded. For example, a 2000 px frame gives a 1800 px cap.
            val screenHeight = rect.height()
            val maxDialogHeight = screenHeight * 0.9f
            // The listener runs on every layout change. After the window is set to the cap, the
            // decor height equals the cap and is no longer greater, so the resize does not repeat.
            if (view.height > maxDialogHeight) {
                window?.setLayout(window.attributes.width, maxDialogHeight.toInt())
                // The cancel button gets a 40 dp bottom margin only when the dialog is capped.
                binding.tvCancel.setBottomMargin(40.dpToPx(activity))
            }
        }
    }
}
