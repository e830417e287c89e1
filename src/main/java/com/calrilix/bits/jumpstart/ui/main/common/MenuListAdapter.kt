package com.calrilix.bits.jumpstart.ui.main.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrilix.bits.jumpstart.R

/**
 * Lists group headers and the flows under them by their translated labels; a click on a flow row
 * goes to [onItemSelected]. Shared by the configuration and the testing menus.
 */
open class MenuListAdapter<T>(
    private val label: (T) -> String,
    private val isHeader: (T) -> Boolean,
    private val onItemSelected: (Int, T) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<T> = listOf()

    fun submitList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    // The row layout is the view type.
    override fun getItemViewType(position: Int) =
        if (isHeader(items[position])) R.layout.item_menu_header else R.layout.item_menu_flow

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (isHeader(item)) {
            holder.itemView.findViewById<TextView>(R.id.menu_header_tv).text = label(item)
        } else {
            holder.itemView.findViewById<TextView>(R.id.menu_flow_tv).text = label(item)
            holder.itemView.setOnClickListener { onItemSelected(position, item) }
        }
    }

    override fun getItemCount() = items.size
}
