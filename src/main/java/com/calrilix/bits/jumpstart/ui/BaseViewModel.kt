package com.calrilix.bits.jumpstart.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.StateMessage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Runs one job per state event in viewModelScope (main thread): each DataState's data goes to
 * handleNewData and its response to stateMessage.
 */
abstract class BaseViewModel<ViewState> : ViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState

    private val _stateMessage = MutableLiveData<StateMessage?>()
    val stateMessage: LiveData<StateMessage?> get() = _stateMessage

    /**
     * Keyed by the event's class, not by toString(): several event kinds share one toString().
     */
    private val activeJobs = HashMap<Class<out StateEvent>, Job>()
    private val _numActiveJobs = MutableLiveData(0)
    val numActiveJobs: LiveData<Int> get() = _numActiveJobs

    abstract fun handleNewData(data: ViewState)

    abstract fun setStateEvent(stateEvent: StateEvent)

    abstract fun initNewViewState(): ViewState

    /**
     * Results reach LiveData directly, so there is nothing to prepare; calling it again is harmless.
     */
    fun setupChannel() {}

    /**
     * Dropped while a job for the same kind of event is still running.
     */
    fun launchJob(stateEvent: StateEvent, jobFunction: Flow<DataState<ViewState>>) {
        if (isJobAlreadyActive(stateEvent)) return
        val key = stateEvent.javaClass
        // Started lazily so it is registered before it can run (and end) on Dispatchers.Main.immediate.
        val job = viewModelScope.launch(start = CoroutineStart.LAZY) {
            try {
                jobFunction.collect { dataState ->
                    dataState.data?.let { handleNewData(it) }
                    dataState.stateMessage?.let { _stateMessage.value = it }
                }
            } finally {
                activeJobs.remove(key)
                _numActiveJobs.value = activeJobs.size
            }
        }
        activeJobs[key] = job
        _numActiveJobs.value = activeJobs.size
        job.start()
    }

    fun isJobAlreadyActive(stateEvent: StateEvent): Boolean = activeJobs[stateEvent.javaClass]?.isActive == true

    fun areAnyJobsActive(): Boolean = activeJobs.isNotEmpty()

    fun cancelActiveJobs() {
        activeJobs.values.forEach { it.cancel() }
        activeJobs.clear()
        _numActiveJobs.value = 0
    }

    fun clearStateMessage() {
        _stateMessage.value = null
    }

    fun getCurrentViewStateOrNew(): ViewState = viewState.value ?: initNewViewState()

    fun setViewState(viewState: ViewState) {
        _viewState.value = viewState
    }
}
