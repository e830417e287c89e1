/*
 * Reads the stored deeplink parameters from the local DAO and turns them into one DataState for
 * the main view. safeCacheCall wraps the DAO read, and its result goes to a CacheResponseHandler.
 * That handler's getResult produces the final state, and handleSuccess decides how a loaded
 * Deeplink is judged. The flow is cold, so the DAO is queried again on every collection, and each
 * collection emits exactly one value.
 */
package com.calrilix.bits.jumpstart.repository.main

import android.app.Application
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao
import com.calrilix.bits.jumpstart.repository.safeCacheCall
import com.calrilix.bits.jumpstart.ui.main.common.mainstate.MainViewState
import com.calrilix.bits.jumpstart.util.cache.CacheResponseHandler
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainRepositoryImpl
@Inject
constructor(
    private val application: Application,
    private val deeplinkDao: DeeplinkDao
) : MainRepository {

    override fun getDeeplinkParameters(stateEvent: StateEvent): Flow<DataState<MainViewState>> {
        return flow {
            // Runs the DAO query on the IO dispatcher, so collecting this flow does not block the
            // caller's thread.
            val cacheResult = safeCacheCall(Dispatchers.IO) {
                deeplinkDao.getDeeplinkParameters()
            }

            // The anonymous subclass captures this stateEvent, so both the error state and the
            // data state are tied to the request that caused them.
            val response = object: CacheResponseHandler<MainViewState, Deeplink>(
                response = cacheResult,
                stateEvent = stateEvent,
                application = application
            ){
                override suspend fun handleSuccess(resultObj: Deeplink): DataState<MainViewState> {
                    // Only productNumber is checked, so a Deeplink with an empty serialNumber
                    // still produces data.
                    return if(resultObj.productNumber.isEmpty()){
                        DataState.error(
                            response = Response(
                                message = "The id of this question has no value.",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    }
                    else{
                        // Copies the two fields into a new Deeplink, and the null response means
                        // no message is sent along with the data.
                        DataState.data(
                            response = null,
                            data = MainViewState(
                                deeplink = Deeplink(
                                    productNumber = resultObj.productNumber,
                                    serialNumber = resultObj.serialNumber
                                )

                            ),
                            stateEvent = stateEvent
                        )
                    }
                }
            }.getResult()

            // This is the single emission, sent after the cache read and its handling have
            // finished.
            emit(response)
        }
    }
}
