/*
 * Checks, with no screen involved, how three conversion helpers turn parsed charger responses into
 * shown entries. It covers dashboard entries from a live dashboard response, live settings looked
 * up by group, then subgroup, then field, and next-charger fields matched against a full dotted
 * path. Each test parses a JSON literal with the shared Gson instance and asserts on the resulting
 * labels, values or nulls.
 */
package com.calrilix.bits.jumpstart.ui.main

import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.dashboard.ChargerDashboardResponse
import com.calrilix.bits.jumpstart.api.main.connection.live.network_responses.settings.ChargerSettingResponse
import com.calrilix.bits.jumpstart.api.main.connection.next.network_responses.NextSectionDataResponse
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingPath
import com.calrilix.bits.jumpstart.model.main.connection.live.SettingsHelper
import com.calrilix.bits.jumpstart.repository.main.connection.next.NextChargerSettingsUsecase
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How charger documents become the entries the connection tab shows. */
@RunWith(RobolectricTestRunner::class)
class ConnectionSettingsRulesTest {
    private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    @Test
    fun dashboardEntriesFollowTheirPathsInTheSystemStatusGroupOnly() {
        // The status group's key has surrounding spaces and mixed case, and the "other" group
        // holds a competing Power of 9. The expected power=3.5 shows that only the status group is
        // read, and that it is found despite those spaces.
        val dashboard = gson.fromJson("""{"name": "dashboard", "groups": [
            {"key": "other", "fields": [{"key": "Power", "type": "int", "value": 9}]},
            {"key": " System_Status ", "fields": [{"key": "State", "type": "string", "value": "Idle<br>ready"},
                {"key": "Power", "type": "int", "value": 3.5}, {"key": "Phases", "type": "triple", "value": 1}]}]}""",
            ChargerDashboardResponse::class.java)
        // Each SettingPath uses one string as both path and label, so each expected label is the
        // path as written, such as lowercase "power" for the field key "Power".
        val paths = listOf("power", "State", "Phases", "Missing").map { SettingPath(it, it) }
        // Traced: "power" matches "Power" regardless of case and gives 3.5, and the "<br>" in
        // "Idle<br>ready" is shown as a space. A field of type "triple" gives "<Unknown>", and so
        // does a path with no field. The result order follows the paths list, not the group's
        // field order.
        assertEquals(listOf("power=3.5", "State=Idle ready", "Phases=<Unknown>", "Missing=<Unknown>"),
            SettingsHelper.convertResultToObjectOfDashboard(dashboard, paths).map { "${it.labelUi}=${it.valueUi}" })
    }

    @Test
    fun liveSettingsAreFoundByGroupSubgroupAndKeyIgnoringCase() {
        val settings = gson.fromJson("""{"groups": [{"key": "Charging", "sub_groups": [{"key": "current",
            "fields": [{"key": "MaxCurrent_custom", "type": "int", "value": 16}]}]}]}""", ChargerSettingResponse::class.java)
        // Each lookup takes the previous one's result, so a miss at the group level must carry
        // through as null to the final field lookup.
        fun field(group: String, sub: String, key: String) = SettingsHelper.getFieldFromPath(
            SettingsHelper.getSubGroupFromPath(SettingsHelper.getGroupFromPath(settings, group), sub), key)
        // A leading space on the group and different case on all three keys still find the field.
        // The int 16 compares equal to 16.0, so the parsed value is a Double.
        assertEquals(16.0, field(" charging", "CURRENT", "maxcurrent_custom")?.value)
        // A group key that matches nothing yields null at the end rather than throwing.
        assertNull(field("system", "current", "MaxCurrent_custom"))
    }

    @Test
    fun nextFieldsMatchOnlyTheExactSectionGroupFieldPath() {
        val field = gson.fromJson("""{"fieldKey": "max-current", "value": "16"}""", NextSectionDataResponse::class.java)
        val paths = listOf(SettingPath("general.charging.max-current", "Maximum current"))
        // The first argument is the path the field was read under, and it must equal a
        // SettingPath's path.
        val shown = NextChargerSettingsUsecase.convertResultToObjectOfSettings("general.charging.max-current", paths, field)
        // On a match, the field key and raw value are copied into keyFirebase and valueFirebase,
        // the label comes from the SettingPath, and the shown value is unchanged.
        assertEquals(listOf("max-current", "16", "Maximum current", "16"),
            listOf(shown?.keyFirebase, shown?.valueFirebase, shown?.labelUi, shown?.valueUi))
        // The same field key under another section gives null, because matching uses the whole
        // dotted path and not only its last segment.
        assertNull(NextChargerSettingsUsecase.convertResultToObjectOfSettings("general.ocpp.max-current", paths, field))
    }
}
