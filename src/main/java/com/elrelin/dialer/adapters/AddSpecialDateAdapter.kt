/*
 * A RecyclerView adapter for editing a list of special dates. Each row shows a date field, which
 * opens a custom date picker dialog, and a spinner of type labels. initialize must run before any
 * binding: it stores the context, colors, typeface and list, and builds two label lists from the
 * first item's listType. Choosing a date on the last row appends a blank row. If any row, or the
 * edited one, has type "Birthday", the new row gets the label list without its first entry.
 * Choosing the spinner's last label opens a dialog that prepends a custom label to that row's
 * list.
 */
package com.elrelin.dialer.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomDatePickerBinding
import app.databinding.CustomLabelNameBinding
import app.databinding.ItemAddSpecialDateBinding
import com.elrelin.commons.extensions.adjustAlpha
import com.elrelin.commons.extensions.applyColorFilter
import com.elrelin.commons.extensions.isColorDark
import com.elrelin.commons.extensions.setBackgroundTint
import com.elrelin.dialer.models.SpecialDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AddSpecialDateAdapter : RecyclerView.Adapter<AddSpecialDateAdapter.ViewHolder>() {
    /**
     * Set only in initialize, so binding or opening a dialog before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var dates = ArrayList<SpecialDate>()
    private var mTypeface = Typeface.DEFAULT
    private var primaryColor = 0
    private var accentColor = 0
    private var textColor = 0
    /**
     * Holds originalTypes minus its first element and is used for rows appended after a "Birthday"
     * type exists.
     */
    private val customTypes = ArrayList<String>()
    private val originalTypes = ArrayList<String>()

    fun initialize(
        context: Context,
        typeface: Typeface,
        primaryColor: Int,
        accentColor: Int,
        textColor: Int,
        data: ArrayList<SpecialDate>,
    ) {
        this.context = context
        // Stored by reference, so rows added or removed here also change the caller's list, which
        // getDateList returns.
        this.dates = data
        this.mTypeface = typeface
        this.primaryColor = primaryColor
        this.accentColor = accentColor
        this.textColor = textColor
        // Requires data to be non-empty and data[0].listType to have at least one entry, or the
        // indexing and removeAt(0) below throw.
        val lisType = data[0].listType.toMutableList()
        originalTypes.clear()
        customTypes.clear()
        originalTypes.addAll(lisType)
        lisType.removeAt(0)
        customTypes.addAll(lisType)
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    fun getDateList(): ArrayList<SpecialDate> {
        return dates
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(dates[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemAddSpecialDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemAddSpecialDateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(specialDate: SpecialDate, i: Int) {
            // The close icon is hidden on the last row, so the trailing blank row cannot be
            // removed; with three rows, only rows 0 and 1 show it.
            binding.imgClose.visibility = if (i < dates.size - 1) View.VISIBLE else View.GONE
            binding.imgClose.setColorFilter(primaryColor)
            binding.typeDate.setBackgroundTint(primaryColor)
            binding.underLineDate.setBackgroundColor(primaryColor.adjustAlpha(0.5f))
            // Local to this bind, it stops a second row from being appended if the picker is used
            // again on the same row before it is rebound.
            var isAddItem = false
            binding.edtSpecialDate.apply {
                text = specialDate.date
                setTextColor(primaryColor)
                setTypeface(mTypeface)
                setHintTextColor(primaryColor.adjustAlpha(0.5f))
                setOnClickListener {
                    // adapterPosition is read at click time rather than bind time because rows
                    // shift after removals; NO_POSITION (-1) fails this range check.
                    if (adapterPosition in 0 until dates.size) {
                        val date = dates[adapterPosition]
                        showDatePickerDialog { dateSelect ->
                            date.date = dateSelect
                            binding.edtSpecialDate.text = dateSelect
                            if (adapterPosition == dates.size - 1 && !isAddItem) {
                                if (hasBirthdayDate(date)) {
                                    dates.add(
                                        SpecialDate(
                                            "",
                                            "",
                                            customTypes.toTypedArray(),
                                        ),
                                    )
                                } else {
                                    dates.add(
                                        SpecialDate(
                                            "",
                                            "",
                                            originalTypes.toTypedArray(),
                                        ),
                                    )
                                }
                                // The former last row is rebound so its close icon becomes
                                // visible; for example, when size grows from 2 to 3, row 1 is
                                // changed and row 2 is inserted.
                                notifyItemChanged(dates.size - 2)
                                notifyItemInserted(dates.size - 1)
                                isAddItem = true
                            }
                        }
                    }
                }
            }
            val typeAdapter = StringArrayAdapter()
            if (!isColorDark(primaryColor)) {
                typeAdapter.configure(
                    context,
                    mTypeface,
                    Color.DKGRAY,
                    specialDate.listType,
                )
            } else {
                typeAdapter.configure(context, mTypeface, primaryColor, specialDate.listType)
            }
            binding.typeDate.apply {
                adapter = typeAdapter
                // indexOfType returns 0 when the type is not in the list, for example the empty
                // type of a freshly appended row, so new rows start on the first label.
                setSelection(specialDate.listType.indexOfType(specialDate.type))
                // Writes the shown label back into the model, so a row's type matches the spinner
                // even if the user never touches it.
                specialDate.type = binding.typeDate.selectedItem as String
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // Child 0 is the view shown in the closed spinner; it is recolored on each
                        // selection.
                        if (parent?.getChildAt(0) != null) {
                            (parent.getChildAt(0) as TextView).setTextColor(primaryColor)
                        }
                        if (adapterPosition in 0 until dates.size) {
                            val date = dates[adapterPosition]
                            // The last label acts as a trigger for the custom label dialog; the
                            // type below is still set to it until the dialog resets the selection
                            // to 0.
                            if (position == date.listType.size - 1) {
                                showTypeDialog(binding.typeDate, date, typeAdapter)
                            }
                            date.type = binding.typeDate.selectedItem as String
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
            binding.imgClose.setOnClickListener {
                // At least two rows must exist; with a single row, the click does nothing.
                if (dates.size > 1 && adapterPosition in 0 until dates.size) {
                    dates.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)
                    // The remaining rows from the removed position onward are rebound so their
                    // positions and close-icon visibility update; with one row left, everything is
                    // refreshed.
                    if (dates.size > 1) {
                        notifyItemRangeChanged(adapterPosition, dates.size)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun showDatePickerDialog(callback: ((datePicker: String) -> Unit)) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val bindingDateDialog = CustomDatePickerBinding.inflate(LayoutInflater.from(context))
        val alertDatePickerDialog =
            AlertDialog.Builder(context)
                .setView(bindingDateDialog.root)
                .show()
        // Month is shifted by one because Calendar months are zero-based, and no zero padding is
        // added; this string is the value later passed to the callback.
        var dateSelect = "$day/${month + 1}/$year"
        showCustomDialog(alertDatePickerDialog)
        arrayOf(bindingDateDialog.tvCancel, bindingDateDialog.tvOk, bindingDateDialog.tvDisplayDate).forEach {
            it.typeface = mTypeface
        }
        bindingDateDialog.tvDisplayDate.text = formatDisplayDate(dateSelect)
        // Each picker change updates both the pending string and the preview, but the row only
        // receives it when OK is pressed.
        bindingDateDialog.datePicker.init(year, month, day) { _, year, monthOfYear, dayOfMonth ->
            dateSelect = "$dayOfMonth/${monthOfYear + 1}/$year"
            bindingDateDialog.tvDisplayDate.text = formatDisplayDate(dateSelect)
        }
        // Cancel dismisses the dialog without invoking the callback, so the row keeps its previous
        // date.
        bindingDateDialog.tvCancel.setOnClickListener { alertDatePickerDialog.dismiss() }
        bindingDateDialog.tvOk.setOnClickListener {
            alertDatePickerDialog.dismiss()
            callback.invoke(dateSelect)
        }
    }

    /**
     * A transparent window background lets the inflated layout draw its own frame, and the width
     * is set to 90% of the screen width.
     */
    private fun showCustomDialog(alertDialog: AlertDialog) {
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.9).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    private fun showTypeDialog(
        spinner: AppCompatSpinner,
        dateObj: SpecialDate,
        adapter: StringArrayAdapter,
    ) {
        // A copy of the row's labels, so the row's listType is replaced only if OK is pressed.
        val list = dateObj.listType.toMutableList()
        val bindingDateDialog = CustomLabelNameBinding.inflate(LayoutInflater.from(context))
        val alertDatePickerDialog =
            AlertDialog.Builder(context)
                .setView(bindingDateDialog.root)
                .show()
        showCustomDialog(alertDatePickerDialog)
        arrayOf(bindingDateDialog.btnCancel, bindingDateDialog.btnOk, bindingDateDialog.tvLabelCustom, bindingDateDialog.nameLabel).forEach {
            it.typeface = mTypeface
            it.setTextColor(textColor)
        }
        bindingDateDialog.nameLabel.apply {
            background.mutate().applyColorFilter(textColor.adjustAlpha(0.5f))
            setHintTextColor(textColor.adjustAlpha(0.5f))
        }
        bindingDateDialog.layoutCustom.setBackgroundColor(accentColor)
        bindingDateDialog.btnCancel.setOnClickListener {
            alertDatePickerDialog.dismiss()
            // Resets the spinner to the first label so the dialog trigger entry does not stay
            // selected.
            spinner.setSelection(0)
        }
        bindingDateDialog.btnOk.setOnClickListener {
            alertDatePickerDialog.dismiss()
            // The typed name is put at the front of the list, and setSelection(0) then selects it,
            // which fires onItemSelected and stores it as the row's type.
            list.add(0, bindingDateDialog.nameLabel.text.toString())
            dateObj.listType = list.toTypedArray()
            adapter.setData(list.toTypedArray())
            spinner.setSelection(0)
        }
    }

    /**
     * Returns true when any row in the list, or the given row, has type exactly "Birthday"; the
     * comparison is case-sensitive.
     */
    private fun hasBirthdayDate(date: SpecialDate): Boolean {
        val dateType = date.type
        dates.forEach {
            if (it.type == "Birthday") {
                return true
            }
        }
        if (dateType == "Birthday") {
            return true
        }
        return false
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDisplayDate(dateString: String): String {
        // Unpadded input such as single-digit days and months still parses against this pattern,
        // and the output adds the weekday and the short month name.
        val inputFormat = SimpleDateFormat("dd/MM/yyyy")
        val outputFormat = SimpleDateFormat("E, dd MMM yyyy")
        val date: Date? = inputFormat.parse(dateString)
        // If parse yields null, the preview shows the current date instead.
        return date?.let { outputFormat.format(it) }
            ?: outputFormat.format(Date())
    }

    /**
     * Matches case-insensitively and returns the first matching index, or 0 when nothing matches
     * or the array is empty.
     */
    private fun Array<String>.indexOfType(type: String): Int {
        var index = 0
        for (i in this.indices) {
            if (this[i].equals(type, true)) {
                index = i
                break
            }
        }
        return index
    }
}
