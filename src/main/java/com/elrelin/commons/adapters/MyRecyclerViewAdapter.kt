package com.elrelin.commons.adapters

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.views.FastScroller
import com.elrelin.commons.views.MyRecyclerView

/**
 * A list adapter with optional multi-select: a long press starts an action mode (menu
 * getActionMenuId()), further taps toggle items, and the selection is kept as item keys
 * (getItemSelectionKey) in selectedKeys.
 */
abstract class MyRecyclerViewAdapter(
    val activity: BaseSimpleActivity,
    val recyclerView: MyRecyclerView,
    val fastScroller: FastScroller?,
    val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder>() {
    protected val resources = activity.resources!!
    protected val layoutInflater = activity.layoutInflater
    protected var actModeCallback: ActionMode.Callback
    protected var selectedKeys = LinkedHashSet<Int>()
    private var actMode: ActionMode? = null
    private var isMultiSelectEnabled = false

    abstract fun getActionMenuId(): Int

    abstract fun prepareActionMode(menu: Menu)

    abstract fun actionItemPressed(id: Int)

    abstract fun getSelectableItemCount(): Int

    abstract fun isItemSelectable(position: Int): Boolean

    abstract fun getItemSelectionKey(position: Int): Int?

    abstract fun getItemKeyPosition(key: Int): Int

    abstract fun onActionModeCreated()

    abstract fun onActionModeDestroyed()

    init {
        actModeCallback = object : ActionMode.Callback {
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                actionItemPressed(item.itemId)
                return true
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                if (getActionMenuId() == 0) {
                    return true
                }
                actMode = mode
                activity.menuInflater.inflate(getActionMenuId(), menu)
                onActionModeCreated()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                prepareActionMode(menu)
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                selectedKeys.toList().forEach {
                    toggleItemSelection(false, getItemKeyPosition(it))
                }
                selectedKeys.clear()
                actMode = null
                onActionModeDestroyed()
            }
        }
    }


    fun setMultiSelectEnabled(enabled: Boolean) {
        isMultiSelectEnabled = enabled
    }

    fun isActionModeActive() = actMode != null

    protected fun toggleItemSelection(select: Boolean, pos: Int, updateTitle: Boolean = true) {
        if (select && !isItemSelectable(pos)) {
            return
        }
        val itemKey = getItemSelectionKey(pos) ?: return
        if ((select && selectedKeys.contains(itemKey)) || (!select && !selectedKeys.contains(itemKey))) {
            return
        }
        if (select) {
            selectedKeys.add(itemKey)
        } else {
            selectedKeys.remove(itemKey)
        }
        notifyItemChanged(pos)
        if (updateTitle) {
            updateTitle()
        }
        if (selectedKeys.isEmpty()) {
            finishActMode()
        }
    }

    private fun updateTitle() {
        actMode?.title = "${selectedKeys.size} / ${getSelectableItemCount()}"
        actMode?.invalidate()
    }

    fun finishActMode() {
        actMode?.finish()
    }

    protected fun createViewHolder(view: View) = ViewHolder(view)

    protected fun bindViewHolder(holder: ViewHolder) {
        holder.itemView.tag = holder
    }

    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(any: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (itemView: View, adapterPosition: Int) -> Unit): View {
            return itemView.apply {
                callback(this, adapterPosition)
                if (allowSingleClick) {
                    setOnClickListener { viewClicked(any) }
                    setOnLongClickListener { if (allowLongClick) viewLongClicked() else viewClicked(any); true }
                } else {
                    setOnClickListener(null)
                    setOnLongClickListener(null)
                }
            }
        }

        fun viewClicked(any: Any) {
            if (actMode == null) {
                itemClick.invoke(any)
            } else {
                val currentPosition = adapterPosition
                val isSelected = selectedKeys.contains(getItemSelectionKey(currentPosition))
                toggleItemSelection(!isSelected, currentPosition, true)
            }
        }

        fun viewLongClicked() {
            if (!isMultiSelectEnabled) {
                return
            }
            val currentPosition = adapterPosition
            if (actMode == null) {
                activity.startActionMode(actModeCallback)
            }
            toggleItemSelection(true, currentPosition, true)
        }
    }
}
