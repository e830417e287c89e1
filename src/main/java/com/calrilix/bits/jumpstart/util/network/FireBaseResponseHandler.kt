/*
 * Exposes a nullable Int, starting at 0, as read-only LiveData; setValue updates it on the main
 * thread.
 */
package com.calrilix.bits.jumpstart.util.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FireBaseResponseHandler @Inject constructor(){

    private val _firebaseResult: MutableLiveData<Int?> = MutableLiveData(0)
    val firebaseResult : LiveData<Int?>

        get() = _firebaseResult

    fun setValue(newValue : Int?){
        // The write is queued, so reading value straight after setValue may still return the old
        // value.
        CoroutineScope(Dispatchers.Main).launch {
            // Equal values are skipped, so observers hear only real changes.
            if(_firebaseResult.value!=newValue) _firebaseResult.value=newValue
        }

    }

}
