/*
 * Shows a list of call log entries and lets the user pick rows. initialize must run before any
 * bind, because it sets the lateinit activity along with the colors, typeface, dual-SIM flag and
 * SIM tint that every row uses. setSelectionState turns selection mode on or off and fills
 * selectedItems with every entry or with none. Row taps and checkbox taps then add or remove
 * single entries in that list and pass the whole list to the listener. updateData replaces the
 * entries in place.
 */
package com.elrelin.dialer.adapters

import com.elrelin.commons.extensions.formatCallDuration
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.provider.CallLog.Calls
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCallHistoryBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getContrastColor
import com.elrelin.commons.extensions.getTintedDrawable
import com.elrelin.commons.extensions.setVisible
import com.elrelin.commons.views.MyAppCompatCheckbox
import com.elrelin.dialer.activities.CallHistoryActivity
import com.elrelin.dialer.extensions.isDualSim
import com.elrelin.dialer.models.CallHistoryInfo

class DetailCallHistoryAdapter() : RecyclerView.Adapter<DetailCallHistoryAdapter.CallHistoryViewHolder>() {
    /**
     * Rows in display order. initialize and updateData clear and refill this same list instance
     * rather than replacing it.
     */
    private val callHistory = ArrayList<CallHistoryInfo>()
    /**
     * Entries currently picked. After each change the listener receives this same list instance,
     * not a copy.
     */
    private val selectedItems = ArrayList<CallHistoryInfo>()
    private var typeface: Typeface = Typeface.DEFAULT
    private var primaryColor = 0
    private var accentColor = 0
    /**
     * Tint for the SIM icon. The SIM number text is drawn in this color's contrast color.
     */
    private var simColor = 0
    private var simEnabled = false
    private var allSelected = false
    private var checkboxVisible = false
    /**
     * Gates onRowClick: while this is false, tapping a row does nothing.
     */
    private var selectable = false
    private var listener: CallHistoryListener? = null
    /**
     * Set only by initialize. Any bind or label lookup before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: CallHistoryActivity

    /**
     * Outgoing, missed and rejected calls have their own labels. Every other call type, including
     * voicemail or blocked, is labeled incoming.
     */
    private fun getCallTypeLabel(type: Int): String {
        return when (type) {
            Calls.OUTGOING_TYPE -> activity.getString(R.string.label_outgoing_call)
            Calls.MISSED_TYPE -> activity.getString(R.string.label_miss_call)
            Calls.REJECTED_TYPE -> activity.getString(R.string.rejected_call)
            else -> activity.getString(R.string.label_incoming_call)
        }
    }

    /**
     * Missed and rejected icons always use the fixed miss-call color. Outgoing icons and the
     * incoming fallback are tinted from the cloud theme's color string when a cloud theme is
     * active, and otherwise from the colorIconCallRecent theme attribute. In cloud mode
     * getCloudThemeStyle must be non-null and its color string must parse, or this throws.
     */
    private fun getCallTypeIcon(type: Int): Drawable {
        return when (type) {
            Calls.OUTGOING_TYPE -> {
                if (activity.isCloudTheme()){
                    activity.resources.getTintedDrawable(R.drawable.ic_outgoing_call_vector, Color.parseColor(activity.getCloudThemeStyle()!!.colorIconCallRecent))
                }else{
                    activity.resources.getTintedDrawable(R.drawable.ic_outgoing_call_vector, activity.getAttrColor(R.attr.colorIconCallRecent))
                }
            }
            Calls.MISSED_TYPE -> activity.resources.getTintedDrawable(R.drawable.ic_phone_missed, ResourcesCompat.getColor(activity.resources, R.color.color_miss_call, null))
            Calls.REJECTED_TYPE -> activity.resources.getTintedDrawable(R.drawable.ic_rejected_call, ResourcesCompat.getColor(activity.resources, R.color.color_miss_call, null))
            else -> {
                if (activity.isCloudTheme()){
                    activity.resources.getTintedDrawable(R.drawable.ic_incoming_call_vector, Color.parseColor(activity.getCloudThemeStyle()!!.colorIconCallRecent))
                }else{
                    activity.resources.getTintedDrawable(R.drawable.ic_incoming_call_vector, activity.getAttrColor(R.attr.colorIconCallRecent))
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n", "RestrictedApi")
    override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {
        val item = callHistory[position]
        holder.binding.apply {
            containerLayout.setOnClickListener { view -> run { onRowClick(this@DetailCallHistoryAdapter, holder.binding, item, view) } }
            rdDelete.run {
                // The first state set matches an unchecked box and the second a checked one, so
                // unchecked boxes are tinted primaryColor and checked ones accentColor.
                supportButtonTintList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(primaryColor, accentColor))
                visibility = if (checkboxVisible) View.VISIBLE else View.GONE
                // On each bind the box follows selectedItems (select-all fills it with every item).
                isChecked = selectedItems.contains(item)
                setOnClickListener { view -> run { onCheckboxClick(this@run, this@DetailCallHistoryAdapter, item, view) } }
            }
            // Recycled holders keep their old styling, so the font and color are reapplied on
            // every bind.
            arrayOf(tvDateTime, tvDuration, tvNumberSim).forEach { view ->
                view.typeface = typeface
                view.setTextColor(primaryColor)
            }

            underLine.setBackgroundColor(primaryColor)
            tvDateTime.text = item.time

            tvTypeCall.apply {
                text = getCallTypeLabel(item.type)
                typeface = this@DetailCallHistoryAdapter.typeface
                // Missed and rejected rows get the miss-call color and all others get
                // primaryColor. Both branches set a color because holders are reused.
                if (item.type == Calls.MISSED_TYPE || item.type == Calls.REJECTED_TYPE) {
                    setTextColor(ResourcesCompat.getColor(activity.resources, R.color.color_miss_call, null))
                } else {
                    setTextColor(primaryColor)
                }
            }

            tvDuration.run {
                text = item.duration.formatCallDuration()
                // Hidden for missed calls and for zero duration. For example, an incoming call of
                // 0 seconds shows no duration, while one of 75 seconds shows it.
                setVisible(item.type != Calls.MISSED_TYPE && item.duration > 0)
            }

            imgTypeCall.setImageDrawable(getCallTypeIcon(item.type))

            // The SIM views appear only on dual-SIM devices, which initialize decides once.
            imgSim.setVisible(simEnabled)
            tvNumberSim.setVisible(simEnabled)
            if (simEnabled) {
                imgSim.setColorFilter(simColor)
                tvNumberSim.setTextColor(simColor.getContrastColor())
                tvNumberSim.text = "${item.simID}"
            }

        }
    }


    /**
     * Acts only in selection mode. It flips the checkbox by hand, mirrors that change in
     * selectedItems, then reports the whole selection to the listener.
     */
    private fun onRowClick(adapter: DetailCallHistoryAdapter, binding: ItemCallHistoryBinding, item: CallHistoryInfo, view: View) {
        if (adapter.selectable) {
            if (binding.rdDelete.isChecked) {
                binding.rdDelete.isChecked = false
                adapter.selectedItems.remove(item)
            } else {
                binding.rdDelete.isChecked = true
                adapter.selectedItems.add(item)
            }
            adapter.listener?.onHistoryLoaded(adapter.selectedItems)
        }
    }

    /**
     * Runs after the checkbox has already toggled itself, so isChecked holds the new state. Unlike
     * onRowClick, it does not check selectable.
     */
    private fun onCheckboxClick(checkbox: MyAppCompatCheckbox, adapter: DetailCallHistoryAdapter, item: CallHistoryInfo, view: View) {
        if (checkbox.isChecked) {
            adapter.selectedItems.add(item)
        } else {
            adapter.selectedItems.remove(item)
        }
        adapter.listener?.onHistoryLoaded(adapter.selectedItems)
    }

    override fun getItemCount() = callHistory.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        return CallHistoryViewHolder(ItemCallHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setSelectionState(allSelected: Boolean, selectable: Boolean) {
        this.allSelected = allSelected
        this.selectable = selectable
        notifyDataSetChanged()
        // Checkboxes show only while selection mode is on.
        checkboxVisible = selectable
        // Turning select-all on copies every current entry into selectedItems. Any other call
        // empties the list, so each switch of mode starts with nothing picked unless all are
        // selected.
        if (allSelected) {
            selectedItems.clear()
            selectedItems.addAll(callHistory)
        } else {
            selectedItems.clear()
        }
    }

    /**
     * Must run before rows are bound. It stores the activity, copies data into callHistory, and
     * fixes the colors, typeface, dual-SIM flag and SIM tint for all later binds. In cloud mode
     * the tertiary color string must parse.
     */
    fun initialize(context: CallHistoryActivity, data: List<CallHistoryInfo>, primaryColor: Int, accentColor: Int, typeface: Typeface) {
        activity = context
        callHistory.run {
            clear()
            addAll(data)
        }
        this.primaryColor = primaryColor
        this.typeface = typeface
        this.accentColor = accentColor
        simEnabled = activity.isDualSim()

        simColor = if (activity.isCloudTheme()){
            Color.parseColor(activity.getCloudThemeStyle()!!.textColorTertiary)
        }else{
            activity.getAttrColor(R.attr.textColorTertiary)
        }
    }

    /**
     * Copies the elements of data into callHistory, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun updateData(data: List<CallHistoryInfo>) {
        callHistory.run {
            clear()
            addAll(data)
        }
    }

    fun setListener(listener: CallHistoryListener) {
        this.listener = listener
    }

    inner class CallHistoryViewHolder(val binding: ItemCallHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
