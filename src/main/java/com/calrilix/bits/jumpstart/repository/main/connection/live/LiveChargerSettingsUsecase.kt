/*
 * Reads the charger's settings and dashboard from the live API, turns the requested key paths into
 * display entries, stores them through the DAO and also writes the settings to Firebase.
 * saveSettings drives the flow: it sorts the MainData by key path, builds SettingPath lists with
 * the listOfKeyPaths helpers, and resolves them with convertResultToObjectOfSettings and
 * SettingsHelper. convertResultToObjectOfSettings calls insertHomeSettings on every run, and that
 * call reads the charger serial from shared preferences. When no serial is stored, the Firebase
 * write is skipped.
 */
package com.calrilix.bits.jumpstart.repository.main.connection.live

import android.app.Application
import android.content.SharedPreferences

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.ChargerSettingResponse
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings
import com.calrilix.bits.jumpstart.model.main.config.MainData
import com.calrilix.bits.jumpstart.model.main.config.SystemStatusData
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingPath
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingsHelper
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSaveSettingsResult
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSettingsUsecase
import com.calrilix.bits.jumpstart.util.PreferenceKeys

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements ChargerSettingsUsecase for a charger reached through LiveApiConnectionService,
 * keeping the API, local database and Firebase in step.
 */
class LiveChargerSettingsUsecase @Inject constructor(
    private val application: Application,
    private val liveApiConnectionService: LiveApiConnectionService,
    private val sharedPreferences: SharedPreferences,
    private val chargerConnectionDao: ChargerConnectionDao,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase
) : ChargerSettingsUsecase {

    override suspend fun saveSettings(
        mainDataList: List<MainData>,
        systemDataList: List<SystemStatusData>
    ): ChargerSaveSettingsResult {
        // The API calls, the conversion, the Firebase write and the DAO update all run on the IO
        // dispatcher. Any exception thrown here propagates out of withContext to the caller.
        return withContext(Dispatchers.IO) {
            //SETTINGS
            val connectionSettings = ArrayList<ConnectionSettings>()

            // The settings response is handed to SettingsHelper together with the preferences
            // before anything is converted. insertHomeSettings later reads
            // PreferenceKeys.SERIALNUMBER_CHARGER from those preferences.
            val settings = liveApiConnectionService.getSettings().also {
                //save serial number into shared preferences
                SettingsHelper.getSerialNumberCharger(firebaseDatabase, it, sharedPreferences)
            }
            //DASHBOARD
            val dashboard = liveApiConnectionService.getDashboard()

            val listOfMainDataDashBoard = ArrayList<MainData>()
            val listOfMainDataSettings = ArrayList<MainData>()
            val listOfSystemDataDashBoard = ArrayList<SystemStatusData>()

            // A key path containing "dashboard" anywhere goes to the dashboard list. All other
            // paths are treated as settings and must have at least three dot-separated segments
            // for convertResultToObjectOfSettings.
            mainDataList.forEach {
                if (it.keyPath.contains("dashboard")) {
                    listOfMainDataDashBoard.add(it)
                } else {
                    listOfMainDataSettings.add(it)
                }
            }
            // Every system status entry is resolved against the dashboard response, not the
            // settings response.
            systemDataList.forEach { listOfSystemDataDashBoard.add(it) }

            val settingsPaths = listOfKeyPathsSettings(listOfMainDataSettings)
            // Dashboard paths are cut down to their last segment, while settings paths keep the
            // full path.
            val dashBoardPathsMainData = listOfKeyPathsDashboardMainData(listOfMainDataDashBoard)
            val dashBoardPathsSystemData =
                listOfKeyPathsDashboardSystemStatusData(listOfSystemDataDashBoard)

            //SETTINGS
            val settingsObject = convertResultToObjectOfSettings(settings, settingsPaths)
            //DASHBOARD
            val dashboardObjectMain =
                SettingsHelper.convertResultToObjectOfDashboard(dashboard, dashBoardPathsMainData)
            //DASHBOARD
            val dashboardObjectSystem =
                SettingsHelper.convertResultToObjectOfDashboard(dashboard, dashBoardPathsSystemData)

            // Settings entries come before dashboard main entries in the stored list.
            connectionSettings.addAll(settingsObject)
            connectionSettings.addAll(dashboardObjectMain)

            val finalList = ArrayList<ConnectionSettingsEntity>()

            // Settings and dashboard main data are stored with isHomeSetting = true. System status
            // data is stored below with false.
            connectionSettings.map {
                finalList.add(it.toConnectionSettingsEntity(isHomeSetting = true))
            }

            // System status entries are resolved against the same dashboard response as the main
            // data, but are flagged isHomeSetting = false.
            dashboardObjectSystem.map {
                finalList.add(it.toConnectionSettingsEntity(isHomeSetting = false))
            }

            chargerConnectionDao.updateConnectionSettings(finalList)

            // Success is returned whenever no exception was thrown. The Firebase write started
            // along the way is not awaited, so its result has no effect here.
            ChargerSaveSettingsResult.Success
        }
    }


    /**
     *  - Merges the "Power settings" entries into a single entry
     *
     *  @param connectionSettings List of connection settings
     *  @return List of connection settings with the correct data set
     *
     */
    private fun returnCorrectDataSet(connectionSettings: List<ConnectionSettings>): List<ConnectionSettings> {
        // The counter only moves from 0 to 1, so just the first "Power settings" entry is held
        // back. For example, values "230" and "16" give a single entry "230 16A" with the second
        // entry's keys. A third such entry would be emitted with the buffer grown to "230 16A"
        // plus its value and "A". A lone "Power settings" entry produces no output.
        val returnSettings = ArrayList<ConnectionSettings>()
        var counter = 0
        val values = StringBuilder()
        for (setting in connectionSettings) {

            // labelUi holds the localized label taken from SettingPath.label, so the match depends
            // on the label text for the default language.
            if (setting.labelUi.equals("Power settings")) {
                values.append(setting.valueUi)
                if (counter == 0) {
                    values.append(" ")
                    counter++
                } else {
                    values.append("A")
                    returnSettings.add(ConnectionSettings(setting.keyFirebase, setting.valueFirebase, setting.labelUi, values.toString()))
                }

            } else {
                returnSettings.add(setting)
            }
        }
        return returnSettings
    }

    /**
     *  - Builds the connection settings for the given paths and pushes them to Firebase
     *
     * @param chargerSettingResponse Response from the charger
     * @param settingsPathList List of paths to the settings
     * @return A list of connection settings to show
     */
    fun convertResultToObjectOfSettings(
        chargerSettingResponse: ChargerSettingResponse,
        settingsPathList: List<SettingPath>
    ): List<ConnectionSettings> {

        val settingsToShow = ArrayList<ConnectionSettings>()
        val tempList = ArrayList<ConnectionSettings>()

        for (settingPath in settingsPathList) {
            // For example, "a.b.c" gives group "a", subgroup "b" and field "c". Segments after the
            // third are ignored, and fewer than three segments throw IndexOutOfBoundsException.
            val path = settingPath.keyPath.split(".")

            val groupsOfSettings = path[0]
            val subGroupOfSettings = path[1]
            val specificSetting = path[2]

            val tempGroup = SettingsHelper.getGroupFromPath(chargerSettingResponse, groupsOfSettings)
            val tempSubGroup =
                SettingsHelper.getSubGroupFromPath(tempGroup, subGroupOfSettings)
            val tempSpecificSetting =
                SettingsHelper.getFieldFromPath(tempSubGroup, specificSetting)

            // The Firebase value stores enum and int settings as integer strings, so a Double is
            // truncated: 2.0 and 2.7 both become "2". A field that was not found has a null type
            // and becomes "<Unknown>".
            val valueFirebase = when (tempSpecificSetting?.type) {
                "string" -> tempSpecificSetting.value.toString()
                "enum" -> {
                    when (tempSpecificSetting.value) {
                        is Int -> tempSpecificSetting.value.toString()
                        is Double -> tempSpecificSetting.value.toInt().toString()
                        else -> ""
                    }
                }
                "int" -> {
                    when (tempSpecificSetting.value) {
                        is Int -> tempSpecificSetting.value.toString()
                        is Double -> tempSpecificSetting.value.toInt().toString()
                        else -> ""
                    }
                }
                "triple" -> ""
                "password" -> "********"
                else -> "<Unknown>"
            }

            // The UI value differs from the Firebase value only for enums, where it is the label
            // of the option whose value matches. If there is no match or no options, the UI value
            // is null.
            val tempValueUi = when (tempSpecificSetting?.type) {
                "string" -> tempSpecificSetting.value.toString()
                "enum" -> {
                    when (tempSpecificSetting.value) {
                        is Int -> tempSpecificSetting.options?.find {
                            it.value == tempSpecificSetting.value
                        }?.label
                        is Double -> {
                            tempSpecificSetting.options?.find {
                                it.value == tempSpecificSetting.value.toInt()
                            }?.label
                        }
                        else -> ""
                    }
                }
                "int" -> {
                    when (tempSpecificSetting.value) {
                        is Int -> tempSpecificSetting.value.toString()
                        is Double -> tempSpecificSetting.value.toInt().toString()
                        else -> ""
                    }
                }
                "triple" -> ""
                "password" -> "********"
                else -> "<Unknown>"
            }

            // keyFirebase is only the last path segment, so two paths that end in the same field
            // name share a key.
            val setting = ConnectionSettings(
                specificSetting,
                valueFirebase,
                settingPath.label,
                tempValueUi
            )
            // This key is kept out of the displayed list but stays in tempList, so it is still
            // written to Firebase.
            if (setting.keyFirebase != "PhaseRotationInternal_energyman") {
                settingsToShow.add(setting)
            }
            tempList.add(setting)

        }

        // Power settings are merged only for display. Firebase receives the unmerged values from
        // tempList.
        val settingsShow = returnCorrectDataSet(settingsToShow)

        insertHomeSettings(tempList)


        return settingsShow
    }

    /**
     *  - Builds the key paths of the settings
     *
     * @param list
     * @return A list of key paths settings
     */
    fun listOfKeyPathsSettings(list: List<MainData>): List<SettingPath> {
        val settingPaths = ArrayList<SettingPath>()

        // Entries without a label for the default language code are dropped. The full keyPath is
        // kept because convertResultToObjectOfSettings splits it itself.
        list.forEach { mainData ->
            val defaultLangCode =
                application.getString(R.string.app_default_lang_code)
            val labelName = mainData.getLocalizationLabel(mainData, defaultLangCode) ?: return@forEach
            settingPaths.add(SettingPath(mainData.keyPath, labelName))
        }
        return settingPaths
    }

    /**
     * - Builds the key paths of the dashboard main data
     *
     * @param list
     * @return A list of key paths dashboard main data
     */
    fun listOfKeyPathsDashboardMainData(list: List<MainData>): List<SettingPath> {
        val settingPaths = ArrayList<SettingPath>()
        list.forEach { mainData ->
            val defaultLangCode =
                application.getString(R.string.app_default_lang_code)
            val labelName = mainData.getLocalizationLabel(mainData, defaultLangCode)
                ?: return@forEach
            val keyPath = mainData.keyPath.split(".")
            // For example, "dashboard.energy.power" becomes the key "power".
            val key = keyPath[keyPath.size - 1]
            settingPaths.add(SettingPath(key, labelName))
        }
        return settingPaths
    }

    /**
     * - Builds the key paths of the dashboard system status data
     *
     * @param list
     * @return A list of key paths dashboard system status data
     */
    fun listOfKeyPathsDashboardSystemStatusData(list: List<SystemStatusData>): List<SettingPath> {
        val settingPaths = ArrayList<SettingPath>()
        list.forEach { systemStatusData ->
            val defaultLangCode =
                application.getString(R.string.app_default_lang_code)
            val labelName = systemStatusData.getLocalizationLabel(systemStatusData, defaultLangCode)
                ?: return@forEach
            val keyPath = systemStatusData.keyPath.split(".")
            // As with main data, only the last segment of the key path is kept as the lookup key.
            val key = keyPath[keyPath.size - 1]
            settingPaths.add(SettingPath(key, labelName))
        }

        return settingPaths
    }

    /**
     *  - Writes the connection settings to the charger's config in Firebase
     *
     * @param settings List of connection settings
     */
    fun insertHomeSettings(settings: List<ConnectionSettings>) {
        // Anonymous sign-in is only started here and not awaited. The update below is issued right
        // after it.
        if (firebaseAuth.uid.isNullOrEmpty()) {
            authToFirebase()
        }
        val databReference = firebaseDatabase.reference
        val data = mutableMapOf<String?, Any?>()
        // If two settings share a keyFirebase, the later value overwrites the earlier one.
        for (setting in settings) {
            data[setting.keyFirebase] = setting.valueFirebase
        }

        val serialCharger =
            sharedPreferences.getString(PreferenceKeys.SERIALNUMBER_CHARGER, null)

        // The update writes charger/<serial>/isClientUpdate = true and charger/<serial>/config =
        // {MAIN: data}. With updateChildren, the "config" child is replaced as a whole by this
        // map.
        val config = mutableMapOf<String, Any?>()
        config["MAIN"] = data
        val updates = mutableMapOf<String, Any?>()
        updates["isClientUpdate"] = true
        updates["config"] = config
        // When no serial is stored, nothing is written and no error is reported.
        serialCharger?.let {
            databReference.child("charger")
                .child(it)
                .updateChildren(updates)
                .addOnSuccessListener {}
                .addOnFailureListener {}
                .addOnCompleteListener {}
        }
    }

    /**
     *  - Authenticate to firebase
     */
    fun authToFirebase() {
        // The listeners are empty, so the outcome of sign-in is not observed and the method
        // returns at once.
        firebaseAuth.signInAnonymously()
            .addOnFailureListener {
            }
            .addOnSuccessListener {

            }.addOnCompleteListener {
                if (it.isSuccessful) {

                }
            }
    }
}
