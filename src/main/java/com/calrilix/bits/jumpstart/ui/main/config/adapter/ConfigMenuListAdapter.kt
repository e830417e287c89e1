/*
 * Fits MenuListAdapter to ConfigFlow: rows show translatedLabel, isHeader picks the header layout,
 * and flow clicks go to the Interaction.
 */
package com.calrilix.bits.jumpstart.ui.main.config.adapter

import com.calrilix.bits.jumpstart.model.main.config.ConfigFlow
import com.calrilix.bits.jumpstart.ui.main.common.MenuListAdapter

class ConfigMenuListAdapter(interaction: Interaction) :
    MenuListAdapter<ConfigFlow>({ it.translatedLabel }, { it.isHeader }, interaction::onItemSelected) {

    interface Interaction {
        fun onItemSelected(position: Int, item: ConfigFlow)
    }
}
