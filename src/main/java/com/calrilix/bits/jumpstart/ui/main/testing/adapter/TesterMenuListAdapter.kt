/*
 * Fits MenuListAdapter to TesterMenuFlow items. Labels come from translatedLabel, header rows from
 * isHeader, and selections go to Interaction.onItemSelected with their position.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.adapter

import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuFlow
import com.calrilix.bits.jumpstart.ui.main.common.MenuListAdapter

class TesterMenuListAdapter(interaction: Interaction) :
    MenuListAdapter<TesterMenuFlow>({ it.translatedLabel }, { it.isHeader }, interaction::onItemSelected) {

    interface Interaction {
        fun onItemSelected(position: Int, item: TesterMenuFlow)
    }
}
