/*
 * Walks the charger's settings tree from the Next API, section by section and group by group. Each
 * field whose dotted path "section.group.field" equals a labelled key path from the main-data or
 * system-status definitions becomes a ConnectionSettings. Main-data matches are pushed to Firebase
 * under the charger's serial number. Matches from both lists are written to the local DAO, flagged
 * true and false. The serial number comes from the charge-box identity field in the same walk and
 * is saved to SharedPreferences, where insertHomeSettings later reads it. saveSettings drives the
 * whole flow and calls the other methods.
 */
package com.calrilix.bits.jumpstart.repository.main.connection.next

import android.app.Application
import android.content.SharedPreferences

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService
import com.calrilix.bits.jumpstart.api.main.connection.next.network_responses.NextSectionDataResponse
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings
import com.calrilix.bits.jumpstart.model.main.config.MainData
import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingPath
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingsHelper
import com.calrilix.bits.jumpstart.model.main.connection.next.NextSection
import com.calrilix.bits.jumpstart.model.main.connection.next.NextSectionGroup
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSaveSettingsResult
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSettingsUsecase
import com.calrilix.bits.jumpstart.util.PreferenceKeys

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NextChargerSettingsUsecase @Inject constructor(
    private val application: Application,
    private val nextApiConnectionService: NextApiConnectionService,
    private val sharedPreferences: SharedPreferences,
    private val chargerConnectionDao: ChargerConnectionDao,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase
) : ChargerSettingsUsecase {

    /**
     * Runs on the IO dispatcher and fills both lists in a single pass over the API responses. It
     * returns Success once the Firebase update is issued and the DAO call returns; any exception
     * thrown inside withContext passes to the caller.
     */
    override suspend fun saveSettings(
        mainDataList: List<MainData>,
        systemDataList: List<SystemStatusData>
    ): ChargerSaveSettingsResult = withContext(Dispatchers.IO) {

        val listHomeSettings = ArrayList<ConnectionSettings>()
        val listQuickSettings = ArrayList<ConnectionSettings>()

        // map is used only for its side effects here. If sections is null, nothing is collected,
        // and an empty map and an empty entity list are still sent on.
        nextApiConnectionService.getGroups().sections?.map { nextSection: NextSection ->
            nextSection.nextSectionGroups.map { nextSectionGroup: NextSectionGroup ->
                nextApiConnectionService.getSubGroup(
                    nextSection.key,
                    nextSectionGroup.key
                ).map { response: NextSectionDataResponse ->

                    if (response.fieldKey.trim().lowercase() == "ocpp-charge-box-identity-charge-point-id") {
                        // This is a child of the withContext scope, so saveSettings does not
                        // finish until this Firebase serial-number check completes.
                        launch {
                            SettingsHelper.checkSerialNumberFirebase(
                                firebaseDatabase,
                                sharedPreferences,
                                response.value.toString()
                            )
                        }
                        // SharedPreferences apply updates the in-memory value at once, so the
                        // getString in insertHomeSettings sees this serial number within the same
                        // call.
                        getSerialNumberCharger(response.value.toString())
                    }

                    // With section "ocpp", group "core" and field "x", the path "ocpp.core.x" must
                    // equal a keyPath exactly, including case, to produce a setting.
                    val resultToHome = convertResultToObjectOfSettings(
                        "${nextSection.key}.${nextSectionGroup.key}.${response.fieldKey}",
                        listOfKeyPathsSettingsMainData(mainDataList),
                        response
                    )

                    resultToHome?.let { listHomeSettings.add(it) }

                    // The same response can land in both lists when both definition lists contain
                    // its path.
                    val resultToQuick = convertResultToObjectOfSettings(
                        "${nextSection.key}.${nextSectionGroup.key}.${response.fieldKey}",
                        listOfKeyPathsSettingsSystemData(systemDataList),
                        response
                    )

                    resultToQuick?.let { listQuickSettings.add(it) }
                }
            }
        }

        // Only the home (main-data) matches are sent to Firebase.
        insertHomeSettings(listHomeSettings)

        //prepare entities for insert to database
        val listEntities = ArrayList<ConnectionSettingsEntity>().apply {
            // The boolean marks where each entity came from: true for main-data matches and false
            // for system-status matches.
            listHomeSettings.map { add(it.toConnectionSettingsEntity(true)) }
            listQuickSettings.map { add(it.toConnectionSettingsEntity(false)) }
        }
        //move data to database
        chargerConnectionDao.updateConnectionSettings(listEntities)

        ChargerSaveSettingsResult.Success
    }

    private fun getSerialNumberCharger(value: String) {
        sharedPreferences.edit().let { sharedPreferencesEditor ->
            sharedPreferencesEditor.putString(PreferenceKeys.SERIALNUMBER_CHARGER, value)
                .apply()
            sharedPreferencesEditor.apply()
        }
    }

    /**
     * Pairs each key path with its label in the app's default language code. Entries with no such
     * label are dropped, so their fields can never match.
     */
    fun listOfKeyPathsSettingsMainData(listMainData: List<MainData>): List<SettingPath> {
        val list = ArrayList<SettingPath>()

        listMainData.map { mainData ->
            mainData.getLocalizationLabel(
                mainData,
                application.getString(R.string.app_default_lang_code)
            )?.let { its ->
                list.add(
                    SettingPath(
                        mainData.keyPath,
                        its
                    )
                )
            }
        }

        return list
    }

    fun listOfKeyPathsSettingsSystemData(listSystemStatusData: List<SystemStatusData>): List<SettingPath> {
        val list = ArrayList<SettingPath>()

        listSystemStatusData.map { systemStatusData ->
            systemStatusData.getLocalizationLabel(
                systemStatusData,
                application.getString(R.string.app_default_lang_code)
            )?.let { its ->
                list.add(
                    SettingPath(
                        systemStatusData.keyPath,
                        its
                    )
                )
            }
        }

        return list
    }

    /**
     * Builds a keyFirebase-to-valueFirebase map, in which a duplicate key keeps the last value. It
     * is sent as config/MAIN together with isClientUpdate=true in a single updateChildren call.
     */
    fun insertHomeSettings(settings: List<ConnectionSettings>) {
        // Starts an anonymous sign-in when there is no current user id.
        if (firebaseAuth.uid.isNullOrEmpty()) {
            authToFirebase()
        }

        val ref = firebaseDatabase.reference

        val mapOfKeysAndValues: MutableMap<String?, Any?> = mutableMapOf()
        settings.map { its ->
            mapOfKeysAndValues[its.keyFirebase] = its.valueFirebase
        }

        //get serial number of the charger from local memory
        val serialNumberCharger =
            sharedPreferences.getString(PreferenceKeys.SERIALNUMBER_CHARGER, null)

        //insert into firebase
        val configData = mutableMapOf<String, Any?>()
        configData["MAIN"] = mapOfKeysAndValues
        val updates = mutableMapOf<String, Any?>()
        updates["isClientUpdate"] = true
        updates["config"] = configData
        // With no stored serial number there is no target node, so nothing is written.
        if (serialNumberCharger != null) {
            ref.child("charger").child(serialNumberCharger).updateChildren(updates)
                .addOnSuccessListener {
                }.addOnFailureListener {
                }.addOnCompleteListener {
                }
        }
    }

    /**
     * Every listener here is empty, so the outcome of the sign-in has no effect in this class.
     */
    fun authToFirebase() {
        firebaseAuth.signInAnonymously()
            .addOnFailureListener {
            }
            .addOnSuccessListener {
            }
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                }
            }
    }

    companion object {
        /**
         * Scans every path without stopping early, so if several entries share rawKeyPath, the
         * last one's label wins. It returns null when none match. The response value string fills
         * both the second and fourth constructor arguments.
         */
        fun convertResultToObjectOfSettings(
            rawKeyPath: String,
            settingsPathList: List<SettingPath>,
            nextResponse: NextSectionDataResponse
        ): ConnectionSettings? {
            var result: ConnectionSettings? = null

            settingsPathList.map { its ->
                if (rawKeyPath == its.keyPath) {
                    result = ConnectionSettings(
                        nextResponse.fieldKey,
                        nextResponse.value.toString(),
                        its.label,
                        nextResponse.value.toString()
                    )
                }
            }
            return result
        }
    }

}
