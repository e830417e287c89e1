/*
 * Shows a list of ConnectionSettings rows, each with one label and one value. submitList swaps in
 * the whole list and redraws every row, and onBindViewHolder fills the two text views from the
 * item at that position.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

/**
 * Lists charger settings as label and value rows.
 */
class ConnectionSettingsListAdapter : RecyclerView.Adapter<ConnectionSettingsListAdapter.ViewHolder>() {

    private var items: List<ConnectionSettings> = listOf()

    /**
     * Keeps the caller's list reference and refreshes all rows, without comparing old and new
     * items.
     */
    fun submitList(list: List<ConnectionSettings>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_connection_setting, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder caches no views, so both text views are looked up again on every bind.
        holder.itemView.findViewById<TextView>(R.id.setting_label_tv).text = items[position].labelUi
        holder.itemView.findViewById<TextView>(R.id.setting_value_tv).text = items[position].valueUi
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount() = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
