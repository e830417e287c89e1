/*
 * Finds out which charger type is present by calling the system information service on the IO
 * dispatcher and looking at the identifier it returns. A non-empty identifier means NEXT and an
 * empty one means LIVE. Every catch branch yields null, and null becomes LIVE, so no exception
 * leaves this call. The only exception is a 500 or 502 error, which is retried first.
 */
package com.calrilix.bits.jumpstart.repository.system_information

import android.util.Log

import com.calrilix.bits.jumpstart.api.system_information.api.SystemInformationService
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_SYS_INFO

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import retrofit2.HttpException

@Singleton
class ChargerIdentificationRepository @Inject constructor(
    private val systemInformationService: SystemInformationService
) {

    /**
     * With the default of 5 retries, a server that keeps failing is called six times, with fifty
     * seconds of delay in all, before LIVE is returned.
     */
    suspend fun getChargerType(retries: Int = 5): ChargerType = withContext(Dispatchers.IO) {
        try {
            val systemInformationResponse = systemInformationService.getSystemInformation()

            Log.d(
                TAG_SYS_INFO, "getChargerType: ${systemInformationResponse.identifier}"
            )
            // An empty identifier string selects LIVE.
            if (systemInformationResponse.identifier.isNotEmpty()) {
                Log.d(TAG_SYS_INFO, "system information next")

                ChargerType.NEXT
            } else {
                Log.d(TAG_SYS_INFO, "system information live")
                ChargerType.LIVE
            }
        } catch (e: HttpException) {
            Log.d(TAG_SYS_INFO, "Error1 calling system information", e)
            // Retry after a pause only on server errors 500 and 502, at most [retries] times
            if ((e.code() == 500 || e.code() == 502) && retries > 0) {
                // Waits 10 seconds, then calls itself again with one retry fewer; once none are
                // left, the error falls back to LIVE like any other.
                delay(10000)
                getChargerType(retries - 1)
            } else {
                // This null, like the ones from the IOException and general Exception branches,
                // reaches the elvis operator after the try block and is turned into LIVE.
                null
            }
        } catch (e: IOException) {
            Log.d(TAG_SYS_INFO, "Error2 calling system information", e)
            null
        } catch (e: Exception) {
            Log.d(TAG_SYS_INFO, "Error3 calling system information", e)
            null
        } ?: ChargerType.LIVE
    }
}
