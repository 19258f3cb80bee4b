/*
 * Backs an editable list of contact entries (phone, email, address or social) in which each row
 * has a text field, a type spinner and a close button. configure must run before any row is bound,
 * because it sets the lateinit context and the colors that bind reads. The row listeners change
 * the shared contacts list in place. Typing writes the text back, typing into the last row appends
 * a new blank entry of the same kind, the close button removes its row, and picking the spinner's
 * last entry opens a dialog that puts a custom type at the front.
 */
package com.elrelin.dialer.adapters

import com.elrelin.commons.extensions.applyColorFilter
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomLabelNameBinding
import app.databinding.ItemAddPhoneNumberBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.adjustAlpha
import com.elrelin.commons.extensions.isColorDark
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.dialer.models.Address
import com.elrelin.dialer.models.ContactData
import com.elrelin.dialer.models.Email
import com.elrelin.dialer.models.PhoneNumber
import com.elrelin.dialer.models.Social

class AddPhoneNumberAdapter : RecyclerView.Adapter<AddPhoneNumberAdapter.ContactViewHolder>() {

    /**
     * Read by every bind and dialog, so binding before configure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var textColor: Int = 0
    private var backgroundColor: Int = 0
    private var accentColor: Int = 0
    /**
     * Public, and changed directly by the row listeners, so it always holds the current edits and
     * the trailing blank entry.
     */
    val contacts = ArrayList<ContactData>()
    private var mTypeface: Typeface = Typeface.DEFAULT

    /**
     * Replaces the entries and styling without notifying the view, so call it before the adapter
     * is attached, or refresh the view afterwards.
     */
    fun configure(
        context: Context,
        list: List<ContactData>,
        typeface: Typeface,
        textColor: Int,
        backgroundColor: Int,
        accentColor: Int
    ) {
        this.context = context
        this.contacts.clear()
        this.contacts.addAll(list)
        this.mTypeface = typeface
        this.textColor = textColor
        this.backgroundColor = backgroundColor
        this.accentColor = accentColor
    }

    /**
     * Same replacement as in configure, followed by a full refresh because rows may be added or
     * removed.
     */
    fun replaceContacts(list: List<ContactData>) {
        contacts.clear()
        contacts.addAll(list)
        notifyDataSetChanged()
    }

    inner class ContactViewHolder(private val binding: ItemAddPhoneNumberBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so a recycled holder can detach its previous watcher; otherwise old watchers would
         * keep writing into whatever entry the holder shows next.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(contactData: ContactData, position: Int) {
            // Only the trailing blank row hides its close button. With 3 rows, positions 0 and 1
            // show it and position 2 does not.
            binding.imgClose.visibility =
                if (position < contacts.size - 1) View.VISIBLE else View.GONE

            binding.imgClose.setColorFilter(textColor)
            binding.typePhone.setBackgroundTint(textColor)
            binding.underLinePhone.setBackgroundColor(textColor.adjustAlpha(0.5f))

            // Detached before setText below, so loading the stored text does not fire the old
            // watcher, which would write it back or append a row.
            textWatcher?.let { binding.edtPhoneNumber.removeTextChangedListener(it) }

            with(binding.edtPhoneNumber) {
                setText(contactData.numberPhone)
                setTextColor(textColor)
                setTypeface(mTypeface)

                // Mutate background drawable before tinting
                background.mutate().applyColorFilter(textColor.adjustAlpha(0.5f))
                setHintTextColor(textColor.adjustAlpha(0.5f))

                // Picks the hint and keyboard type from the entry's subclass; any kind other than
                // PhoneNumber, Email or Address gets the social hint.
                when (contactData) {
                    is PhoneNumber -> {
                        hint = context.getString(R.string.hint_phone_number)
                        inputType = InputType.TYPE_CLASS_PHONE
                    }

                    is Email -> {
                        hint = context.getString(R.string.hint_email)
                        inputType = InputType.TYPE_CLASS_TEXT
                    }

                    is Address -> {
                        hint = context.getString(R.string.hint_address)
                        inputType = InputType.TYPE_CLASS_TEXT
                    }

                    else -> {
                        hint = context.getString(R.string.hint_social)
                        inputType = InputType.TYPE_CLASS_TEXT
                    }
                }

                // Set cursor to end of existing text
                contactData.numberPhone.length.takeIf { it > 0 }?.let { setSelection(it) }
            }

            // Light text colors get a dark gray dropdown text instead, and dark text colors are
            // used as they are.
            val adapter = StringArrayAdapter().apply {
                if (!isColorDark(textColor)) {
                    configure(context, mTypeface, Color.DKGRAY, contactData.listType)
                } else {
                    configure(context, mTypeface, textColor, contactData.listType)
                }
            }

            binding.typePhone.apply {
                this.adapter = adapter
                // Selects the stored type, or the first type when it is not in the list.
                setSelection(findTypeIndex(contactData.listType, contactData.type))

                // Writes the shown value back, so an unmatched type is replaced by the first entry
                // in the list.
                contactData.type = this.selectedItem as String

                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Recolors the spinner's displayed text view, if it exists, to match the
                        // row.
                        if (parent?.getChildAt(0) != null) {
                            (parent.getChildAt(0) as TextView).setTextColor(textColor)
                        }

                        if (adapterPosition >= 0 && adapterPosition < contacts.size) {
                            val item = contacts[adapterPosition]
                            // The last type in the list acts as the "add custom type" trigger and
                            // opens the label dialog.
                            if (position == item.listType.size - 1) {
                                // Add more
                                showAddTypeDialog(this@apply, item, adapter)
                            }
                            item.type = binding.typePhone.selectedItem as String
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // No thing
                    }
                }
            }

            // Flag to track if item has already been added (prevents duplicate addition)
            var isAdded = false

            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Uses adapterPosition rather than the captured contactData, because removals
                    // above this row change its index after binding.
                    if (adapterPosition >= 0 && adapterPosition < contacts.size) {
                        contacts[adapterPosition].numberPhone = s.toString()
                    }


                    // Add more phone number if the editText is not empty and it is the last holder
                    if (s.toString().isNotEmpty() && adapterPosition == contacts.size - 1 && !isAdded) {
                        when (contactData) {
                            is PhoneNumber -> {
                                contacts.add(PhoneNumber("", "", contactData.listType))
                            }

                            is Email -> {
                                contacts.add(Email("", "", contactData.listType))
                            }

                            is Address -> {
                                contacts.add(Address("", "", contactData.listType))
                            }

                            else -> {
                                contacts.add(Social("", "", contactData.listType))
                            }
                        }
                        isAdded = true
                        try {
                            // Refreshes the old last row, which now shows its close button, and
                            // inserts the new blank row. For example, growing from 3 to 4 rows
                            // refreshes position 2 and inserts position 3.
                            notifyItemChanged(contacts.size - 2)
                            notifyItemInserted(contacts.size - 1)
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                            binding.root.post { notifyDataSetChanged() }
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // No thing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // No thing
                }
            }
            textWatcher = watcher
            binding.edtPhoneNumber.addTextChangedListener(watcher)


            binding.imgClose.setOnClickListener {
                // Never removes the only entry. The position is read before removal because the
                // holder's adapterPosition changes once the item is gone.
                if (contacts.size > 1 && adapterPosition >= 0 && adapterPosition < contacts.size) {
                    val removedPosition = adapterPosition
                    contacts.removeAt(removedPosition)

                    notifyItemRemoved(removedPosition)

                    // Update positions of other items
                    if (contacts.size > 1) {
                        // Rebinds from the removed index to the end, so every shifted row gets its
                        // new position and the correct close-button state. With 4 rows, removing
                        // index 1 rebinds positions 1 and 2.
                        notifyItemRangeChanged(removedPosition, contacts.size - removedPosition)
                    } else {
                        // Special case for 1 item, which might need updating
                        notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * Edits a copy of the type list and only commits it on OK; the dialog is sized to 90% of
         * the screen width.
         */
        private fun showAddTypeDialog(
            typePhone: AppCompatSpinner,
            contact: ContactData,
            adapter: StringArrayAdapter
        ) {
            val listType = contact.listType.toMutableList()
            val binding = CustomLabelNameBinding.inflate(LayoutInflater.from(context), null, false)
            val dialog: AlertDialog =
                AlertDialog.Builder(context).setView(binding.root).show()

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Apply text color to all views
            val views: Array<View> = arrayOf(
                binding.btnCancel,
                binding.btnOk,
                binding.tvLabelCustom,
                binding.nameLabel
            )
            views.forEach {
                (it as? TextView)?.also { textView ->
                    textView.typeface = mTypeface
                    textView.setTextColor(accentColor)
                }
            }

            with(binding.nameLabel) {
                background.mutate().applyColorFilter(accentColor.adjustAlpha(0.5f))
                setHintTextColor(accentColor.adjustAlpha(0.5f))
            }

            binding.layoutCustom.setBackgroundColor(backgroundColor)

            // Cancelling resets the spinner to the first type, so the "add" entry does not stay
            // selected.
            dialog.setOnCancelListener {
                typePhone.setSelection(0)
            }

            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
                // Reset spinner to the first type
                typePhone.setSelection(0)
            }

            // The typed label is added with no check for empty or duplicate names, so both go in
            // at index 0.
            binding.btnOk.setOnClickListener {
                dialog.dismiss()
                val type: String = binding.nameLabel.text.toString()
                listType.add(0, type)
                // The entry, the spinner adapter and the selection are updated together. Selecting
                // index 0 shows the new label, and the listener then stores it as the entry's
                // type.
                contact.listType = listType.toTypedArray()

                adapter.setData(listType.toTypedArray())
                typePhone.setSelection(0)
            }
        }

        /**
         * Returns the first case-insensitive match, or 0 when nothing matches. For ["Home",
         * "Work"] and "work" the result is 1.
         */
        private fun findTypeIndex(types: Array<String>, targetType: String): Int {
            types.indices.forEach {
                if (types[it].equals(targetType, ignoreCase = true)) {
                    return it
                }
            }
            return 0
        }
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // The position is passed so bind can tell whether this is the last row.
        holder.bind(contacts[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(
            ItemAddPhoneNumberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
