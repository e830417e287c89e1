/*
 * Turns charger dashboard and settings responses into display strings and finds groups, subgroups
 * and fields by key, comparing keys lowercased and trimmed. Dashboard conversion looks up each
 * requested path in the "system_status" group and builds one ConnectionSettings row per path.
 * Settings values are rendered by their declared type: Double ints are truncated and enum values
 * are mapped to option labels. The serial number is read from a fixed system/system_information
 * field and stored in SharedPreferences. A one-shot Firebase read then sets an initial-flow flag
 * if no charger node exists for that serial.
 */
package com.calrilix.bits.jumpstart.model.main.connection.live

import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard.ChargerDashboardResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard.DashboardFieldsResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.ChargerSettingResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.SettingFieldsResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.SettingGroupResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.SettingSubgroupResponse
import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_CONNECTION
import com.calrilix.bits.jumpstart.util.PreferenceKeys

class SettingsHelper {
    companion object {
        const val INT_TYPE = "int"
        const val STRING_TYPE = "string"
        const val PASSWORD_TYPE = "password"
        const val TRIPLE_TYPE = "triple"
        const val ENUM_TYPE = "enum"

        /**
         * A row is added for every path, even when no field matches; such a row gets a null key
         * and "<Unknown>" as its value. Matching ignores case and surrounding spaces, so a keyPath
         * of " Voltage " finds a field keyed "voltage".
         */
        fun convertResultToObjectOfDashboard(
            chargerDashboardResponse: ChargerDashboardResponse, settingsPathList: List<SettingPath>
        ): MutableList<ConnectionSettings> {
            var listSettingsView = arrayListOf<ConnectionSettings>()
            for (path in settingsPathList) {
                val group = chargerDashboardResponse.groups.firstOrNull { it.key.lowercase().trim() == "system_status" }
                val fields = group?.fields
                val getDashboardFieldsFromPath: DashboardFieldsResponse? =
                    fields?.firstOrNull { it.key.lowercase().trim() == path.keyPath.lowercase().trim() }

                // Unlike getFieldType, a Double int keeps its fraction here, so 230.5 gives
                // "230.5". A non-numeric int value gives "". With a "string" type, a null value
                // prints as the text "null".
                val fieldType = when (getDashboardFieldsFromPath?.type) {
                    "int" -> {
                        getDashboardFieldsFromPath.value.let { fieldValue ->
                            when (fieldValue) {
                                is Int -> fieldValue.toString()
                                is Double -> fieldValue.toString()
                                else -> ""
                            }
                        }
                    }

                    "string" -> getDashboardFieldsFromPath?.value.toString()
                    else -> "<Unknown>"
                }
                listSettingsView.add(
                    ConnectionSettings(
                        "", getDashboardFieldsFromPath?.key, path.label, fieldType
                    )
                )

                // Line breaks from the charger are shown as plain spaces
                listSettingsView.forEach {
                    // This pass covers every row added so far on each turn of the outer loop. Rows
                    // already cleaned contain no "<br>", so checking them again changes nothing.
                    if (it.valueUi?.contains("<br>")!!) {
                        it.valueUi = it.valueUi?.replace("<br>", " ")
                    }
                }
            }
            Log.d(TAG_CONNECTION,"convertResultToObjectOfDashboard: value = ${listSettingsView.size}")
            return listSettingsView
        }

        /**
         * A Double int is truncated toward zero, so 3.9 gives "3". For an enum, the value is
         * compared with the option values as an Int, so 2.0 becomes 2 before the lookup. If no
         * option matches, or options is null, the result is null.
         */
        fun getFieldType(field: SettingFieldsResponse): String? =
            when (field.type) {
                INT_TYPE -> field.let {
                    when (val fieldValue = it.value) {
                        is Int -> fieldValue.toString()
                        is Double -> fieldValue.toInt().toString()
                        else -> ""
                    }
                }

                STRING_TYPE -> field.value.toString()
                PASSWORD_TYPE -> "********"
                TRIPLE_TYPE -> ""
                ENUM_TYPE ->
                    when (val value = field.value) {
                        is Int -> {
                            field.options?.firstOrNull { it.value == value }?.label
                        }

                        is Double -> {
                            val resultValue = value.toInt()
                            field.options?.firstOrNull { it.value == resultValue }?.label
                        }

                        else -> ""
                    }

                else -> "<Unknown>"
            }

        /**
         * This matches getFieldType except that it has no enum branch. Enum fields therefore fall
         * through to "<Unknown>".
         */
        fun getFieldTypeFirebase(field: SettingFieldsResponse): String? =
            when (field.type) {
                INT_TYPE -> field.let {
                    when (val fieldValue = it.value) {
                        is Int -> fieldValue.toString()
                        is Double -> fieldValue.toInt().toString()
                        else -> ""
                    }
                }

                STRING_TYPE -> field.value.toString()
                PASSWORD_TYPE -> "********"
                TRIPLE_TYPE -> ""
                else -> "<Unknown>"
            }

        /**
         * The result is null when groups is null or no key matches. A group whose key is null
         * never matches.
         */
        fun getGroupFromPath(
            chargerSettingResponse: ChargerSettingResponse, group: String
        ): SettingGroupResponse? =
            chargerSettingResponse.groups?.firstOrNull { it.key?.lowercase()?.trim() == group.lowercase().trim() }

        /**
         * Both this lookup and getFieldFromPath accept a null parent and return null. The three
         * path lookups can therefore be chained without null checks in between.
         */
        fun getSubGroupFromPath(settingGroup: SettingGroupResponse?, subGroup: String) =
            settingGroup?.subGroups?.firstOrNull { it.key?.lowercase()?.trim() == subGroup.lowercase().trim() }

        fun getFieldFromPath(
            settingSubgroupResponse: SettingSubgroupResponse?, key: String
        ) = settingSubgroupResponse?.fields?.firstOrNull { it.key?.lowercase()?.trim() == key.lowercase().trim() }

        /**
         * If the serial field or its value is missing, Kotlin's nullable toString yields the text
         * "null". That text is then checked in Firebase, stored and returned.
         */
        fun getSerialNumberCharger(
            firebaseDatabase: FirebaseDatabase,
            chargerSettingResponse: ChargerSettingResponse,
            sharedPreferences: SharedPreferences
        ): String {
            val group: SettingGroupResponse? =
                chargerSettingResponse.groups?.firstOrNull { it.key?.lowercase()?.trim() == "system" }
            val subGroup = group?.subGroups?.firstOrNull { it.key?.lowercase()?.trim() == "system_information" }
            val serialNumber = subGroup?.fields?.firstOrNull { it.key?.lowercase()?.trim() == "SerialNumberROManufacturer_custom".lowercase().trim() }
            // The Firebase check only starts here, and its answer arrives later through the
            // listener. The serial is written to preferences without waiting for it.
            checkSerialNumberFirebase(firebaseDatabase, sharedPreferences, serialNumber?.value.toString())
            sharedPreferences.edit().apply {
                putString(
                    PreferenceKeys.SERIALNUMBER_CHARGER,
                    serialNumber?.value.toString()
                ).apply()
                apply()
            }
            return serialNumber?.value.toString()
        }

        // Starts the initial flow when the charger is not yet stored in Firebase
        fun checkSerialNumberFirebase(
            firebaseDatabase: FirebaseDatabase,
            sharedPreferences: SharedPreferences,
            serialNumber: String
        ) {
            val rootRef = firebaseDatabase.reference
            // The node is addressed as charger/<serial>, so the serial string becomes part of the
            // database path.
            val chargerRef = rootRef.child("charger/$serialNumber")
            val eventListener = object : ValueEventListener {
                // On cancellation, INITIAL_FLOW is left unchanged.
                override fun onCancelled(error: DatabaseError) {

                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing node reads as a null value. Only that case sets INITIAL_FLOW to
                    // true, and nothing here sets it back to false.
                    if (snapshot.value == null) {
                        sharedPreferences.edit().apply {
                            putBoolean(
                                PreferenceKeys.INITIAL_FLOW,
                                true
                            )
                            apply()
                        }
                    }
                }
            }
            // A single-value listener is called once with the current data and is then removed.
            chargerRef.addListenerForSingleValueEvent(eventListener)
        }
    }
}
