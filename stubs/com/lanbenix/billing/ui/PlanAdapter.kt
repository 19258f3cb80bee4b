// Stand-in for the maker's billing module (com.lanbenix.billing): the plan comparison table, a feature
// per row with a Free and a Pro column; the header row labels the columns.
package com.lanbenix.billing.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.colordialer.R
import com.lanbenix.billing.ext.dpToPx

class PlanAdapter : RecyclerView.Adapter<PlanAdapter.Holder>() {

    private val items = ArrayList<PlanItem>()

    fun setItems(list: List<PlanItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun submitList(list: List<PlanItem>) = setItems(list)

    class Holder(val row: LinearLayout, val icon: ImageView, val text: TextView, val free: TextView, val pro: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val ctx = parent.context
        val pad = 8.dpToPx(ctx.resources)
        val row = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = 24.dpToPx(ctx.resources)
        val icon = ImageView(ctx)
        val text = TextView(ctx).apply { setPadding(pad, 0, pad, 0) }
        val free = TextView(ctx).apply { gravity = Gravity.CENTER }
        val pro = TextView(ctx).apply { gravity = Gravity.CENTER }
        row.addView(icon, LinearLayout.LayoutParams(size, size))
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(free, LinearLayout.LayoutParams(size * 2, ViewGroup.LayoutParams.WRAP_CONTENT))
        row.addView(pro, LinearLayout.LayoutParams(size * 2, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(row, icon, text, free, pro)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        if (item.icon == 0 && item.text == 0) {
            holder.icon.setImageDrawable(null)
            holder.text.text = ""
            holder.free.setText(R.string.lb_plan_free)
            holder.pro.setText(R.string.lb_plan_pro)
        } else {
            holder.icon.setImageResource(item.icon)
            holder.text.setText(item.text)
            holder.free.text = if (item.freeToo) "✓" else "—"
            holder.pro.text = "✓"
        }
    }

    override fun getItemCount(): Int = items.size
}
