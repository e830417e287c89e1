/*
 * Checks, through the testing tab's view model, which outcome a validation gives for a question
 * depending on the charger kind and the question's scheme. check starts a charger of the given
 * kind, signs in, opens the testing tab and waits for the tester menu. Then, for each (id, value)
 * pair in order, it sends a GetValidationEvent with the rule's values replaced and waits until no
 * job is active before it reads the view state. The test compares the resulting (pass text, fail
 * text, current value) triples for a live and a next charger.
 */
package com.calrilix.bits.jumpstart.repository.main.testing

import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.MainScreen
import com.calrilix.bits.jumpstart.ui.main.testing.BaseTestingChargerFragment
import com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerStateEvent
import com.calrilix.bits.jumpstart.ui.main.testing.viewmodel.testerMenuObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * TestingRepositoryImpl.checkScheme as the testing view model calls it: the charger kind and the question's scheme
 * pick the usecase.
 */
@RunWith(RobolectricTestRunner::class)
class CheckSchemeTest {
    /** Checks the bundled questions [checks] (id to the rule's value) against a [kind] charger: (pass text, fail text, value). */
    private fun check(kind: String, vararg checks: Pair<String, String>, doubleField: String? = null): List<List<String?>> {
        // The charger is started before sign-in and stopped in the finally block, so a failing
        // assertion still stops it.
        val charger = Host.startCharger(kind)
        try {
            val main = Host.signIn()
            MainScreen.tab(main, R.id.nav_graph_testing)
            val vm = (MainScreen.fragment(main) as BaseTestingChargerFragment).viewModel
            // The menu arrives after the tab opens; reading it earlier would throw on the !!
            // below.
            assertTrue(Host.waitFor { vm.testerMenuObject != null })
            // Questions of every group and flow are flattened into one list, so single below
            // throws if an id matches none or more than one.
            val options = vm.testerMenuObject!!.testerData!!.testerGroups.flatMap { it.flow }.flatMap { it.testerOptions }
            return checks.map { (id, expected) ->
                val option = options.single { it.id == id }.let { o ->
                    if (doubleField == null) o
                    else TesterOptions(o.id, o.initial, o.order, o.conditional, doubleField, o.optionLabel, o.description, o.optionsDescriptor, o.i18n)
                }
                // With doubleField set, the option is rebuilt with that text in the fifth
                // constructor position and the rule's data type is forced to DOUBLE, so the same
                // question is judged as a number, e.g. tv_1 with 230.5.
                val rule = option.optionsDescriptor!!.validationDescriptor!!.let { if (doubleField == null) it else it.copy(dataType = DataType.DOUBLE) }
                // Only the rule's values change: one ValueConfig holding the expected text, its
                // other four fields null.
                vm.setStateEvent(TestingChargerStateEvent.GetValidationEvent(option, rule.copy(values = listOf(ValueConfig(expected, null, null, null, null)))))
                // Waiting for no active jobs lets this validation finish, so the view state shows
                // this question's result and not the previous one's.
                assertTrue(Host.waitFor { !vm.areAnyJobsActive() })
                vm.viewState.value!!.validationFields.run { listOf(validationSuccess?.description, validationFailure?.description, currentValue) }
            }
        } finally {
            charger.stop()
        }
    }

    @Test
    fun liveSettingsOnlyReadsTheValue_liveDashboardAndNextSettingsAndDashboardApplyTheRule() {
        assertEquals(listOf(
            listOf("Serial number read", null, "LIVE-000123"), // settings, contains "NEXT": not applied on LIVE
            listOf(null, "Temperature is not 35", "35"),       // dashboard, equal 36
        ), check("live", "t_serial" to "NEXT", "tv_1" to "36"))
        assertEquals(listOf(listOf("Temperature is 35", null, "230.5")), // tv_1's rule on a double field, equal 230.5
            check("live", "tv_1" to "230.5", doubleField = "Voltage_custom"))
        // On a next charger the settings question is judged as well; one dashboard value, 16,
        // passes the first bound and fails the second.
        assertEquals(listOf(
            listOf(null, "Mode is not eco", "eco"), // settings, equal turbo
            listOf("Above 6 A", null, "16"),        // dashboard, greater than 6
            listOf(null, "Not above 6 A", "16"),    // dashboard, greater than 20
        ), check("next", "nv_1" to "turbo", "nv_2" to "6", "nv_2" to "20"))
    }
}
