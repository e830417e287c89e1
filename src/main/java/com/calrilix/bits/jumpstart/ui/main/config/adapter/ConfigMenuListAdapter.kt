package com.calrilix.bits.jumpstart.ui.main.config.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.config.ConfigFlow

/**
 * Lists group headers and the flows under them by their translated labels; a click on a flow row
 * goes to [Interaction.onItemSelected].
 */
class ConfigMenuListAdapter(private val interaction: Interaction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ConfigFlow> = listOf()

    fun submitList(list: List<ConfigFlow>) {
        items = list
        notifyDataSetChanged()
    }

    // The row layout is the view type.
    override fun getItemViewType(position: Int) =
        if (items[position].isHeader) R.layout.item_menu_header else R.layout.item_menu_flow

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.isHeader) {
            holder.itemView.findViewById<TextView>(R.id.menu_header_tv).text = item.translatedLabel
        } else {
            holder.itemView.findViewById<TextView>(R.id.menu_flow_tv).text = item.translatedLabel
            holder.itemView.setOnClickListener { interaction.onItemSelected(position, item) }
        }
    }

    override fun getItemCount() = items.size

    interface Interaction {
        fun onItemSelected(position: Int, item: ConfigFlow)
    }
}
