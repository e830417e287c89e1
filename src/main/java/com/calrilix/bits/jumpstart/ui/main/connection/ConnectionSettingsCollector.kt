/*
 * Takes each list emitted by the uiState flow and keeps only the entities flagged as home
 * settings. It converts those to ConnectionSettings and passes the new list to the fragment's list
 * adapter.
 */
package com.calrilix.bits.jumpstart.ui.main.connection

import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings
import kotlinx.coroutines.flow.FlowCollector

class ConnectionSettingsCollector (private val fragment: ConnectionStatusFragment): FlowCollector<List<ConnectionSettingsEntity>> {

    override suspend fun emit(value: List<ConnectionSettingsEntity>) {
        val tempList: MutableList<ConnectionSettings> = mutableListOf()
        value.map{ entity: ConnectionSettingsEntity ->
            if (entity.isHomeSetting) {
                tempList.add(entity.toConnectionSettings())
            }
        }
        fragment.connectionSettingsListAdapter.submitList(tempList)
        // An empty result leaves the progress bar that onViewCreated showed still visible, so the
        // spinner stays up until at least one home setting arrives.
        if (tempList.size > 0){
            fragment.uiCommunicationListener.displayProgressBar(false)
        }
    }

}
