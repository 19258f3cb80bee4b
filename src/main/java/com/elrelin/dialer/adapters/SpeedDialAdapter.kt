/*
 * Lists speed dial slots with multi-select and a delete-only action menu. Each row shows the slot
 * id, followed by the contact name when the dial is valid. The label uses the cloud theme, the
 * current theme or a custom font. Selection is tracked by each SpeedDial's hashCode, and only
 * valid dials can be selected. Delete sends the selected ids to the SpeedDialRemoveListener and
 * closes action mode; this adapter never changes speedDialValues itself.
 */
package com.elrelin.dialer.adapters

import com.elrelin.commons.extensions.config
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.databinding.ItemSpeedDialBinding
import com.elrelin.colordialer.R
import com.elrelin.commons.adapters.MyRecyclerViewAdapter
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.commons.extensions.getAttrResourceId
import com.elrelin.commons.extensions.getTextSize
import com.elrelin.commons.helpers.ThemeAssetManager
import com.elrelin.commons.views.MyRecyclerView
import com.elrelin.commons.views.MyTextView
import com.elrelin.dialer.activities.SimpleActivity
import com.elrelin.dialer.models.SpeedDial
import listeners.SpeedDialRemoveListener

class SpeedDialAdapter(
    activity: SimpleActivity,
    var speedDialValues: ArrayList<SpeedDial>,
    private val removeListener: SpeedDialRemoveListener,
    recyclerView: MyRecyclerView,
    itemClick: (Any) -> Unit,
) :
    MyRecyclerViewAdapter(activity, recyclerView, null, itemClick) {

    init {
        // Turns on multi-select in the base adapter, which fills selectedKeys; deletion and each
        // row's selected state both read it.
        setMultiSelectEnabled(true)
    }

    override fun getActionMenuId() = R.menu.cab_delete_only

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createViewHolder(
            ItemSpeedDialBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dial = speedDialValues[position]
        holder.bindView(dial, true, true) { itemView, _ ->
            bindItemLabel(itemView, dial)
        }
        bindViewHolder(holder)
    }

    override fun getItemCount(): Int {
        return speedDialValues.size
    }

    override fun prepareActionMode(menu: Menu) {
        menu.findItem(R.id.cab_delete).icon?.setTint(Color.WHITE)
    }

    override fun actionItemPressed(id: Int) {
        // With nothing selected no action runs, so removeSelected never reports an empty list.
        if (selectedKeys.isEmpty()) {
            return
        }

        when (id) {
            R.id.cab_delete -> removeSelected()
        }
    }

    override fun onActionModeCreated() {
    }

    override fun onActionModeDestroyed() {
    }

    override fun isItemSelectable(position: Int) = speedDialValues[position].isValid()

    /**
     * Keys are hashCodes, so two dials with equal hashes share one key, and getItemKeyPosition
     * below resolves that key to the first match.
     */
    override fun getItemSelectionKey(position: Int) = speedDialValues.getOrNull(position)?.hashCode()

    override fun getItemKeyPosition(key: Int) = speedDialValues.indexOfFirst { it.hashCode() == key }

    /**
     * Counts every slot, including the invalid ones that isItemSelectable refuses.
     */
    override fun getSelectableItemCount() = speedDialValues.size

    private fun removeSelected() {
        // Passes the dials' ids, not the selection keys, to the listener; selecting slots 2 and 5
        // sends [2, 5].
        val speedDialsToRemove = getSelectedDials().map { it.id }.toMutableList() as ArrayList<Int>
        removeListener.removeSpeedDials(speedDialsToRemove)
        finishActMode()
    }

    private fun getSelectedDials() = ArrayList(speedDialValues.filter { selectedKeys.contains(it.hashCode()) })

    private fun bindItemLabel(itemView: View, dial: SpeedDial) {
        val textSize = activity.getTextSize()
        var textColor = 0
        var tf = Typeface.DEFAULT
        // Under a cloud theme, the color string comes from the theme style, and its font file is
        // used only if it exists; otherwise the font stays Typeface.DEFAULT.
        if (activity.isCloudTheme()) {
            textColor = Color.parseColor(activity.getCloudThemeStyle()!!.textColorSetting)
            val textFile = ThemeAssetManager.getPreviewFile(activity, activity.getCloudThemeStyle()!!.fontFamily)
            if (textFile.exists()) {
                tf = Typeface.createFromFile(textFile)
            }
        } else {
            textColor = activity.getAttrColor(R.attr.textColorSetting)

            // A theme fontFamily attribute that resolves to a resource id above 0 replaces the
            // default font.
            if (activity.getAttrResourceId(android.R.attr.fontFamily) > 0) {
                tf =
                    Typeface.create(
                        ResourcesCompat.getFont(
                            activity,
                            activity.getAttrResourceId(android.R.attr.fontFamily)
                        ), Typeface.NORMAL
                    )
            }
        }

        // A custom font chosen in the settings overrides the theme font
        if (activity.config.customFontPath.isNotEmpty()) {
            tf = Typeface.createFromAsset(activity.assets, activity.config.customFontPath)
        }

        // The label is the slot number, then the name: id 3 with display name Office gives "3.
        // Office", while an invalid dial gives "3. ".
        val number = dial.id.toString() + ". "
        val name = if (dial.isValid()) dial.displayName else ""
        val label = number + name
        itemView.findViewById<MyTextView>(R.id.speed_dial_label)?.apply {
            text = label
            // The selected state comes from selectedKeys, so a row's highlight follows the
            // selection whenever it is rebound.
            itemView.isSelected = selectedKeys.contains(dial.hashCode())
            setTextColor(textColor)
            // The size from getTextSize is applied as raw pixels, with no further scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            typeface = tf
        }
    }
}
