/*
 * Each section is a Parcelable data class whose fields all have defaults, so a new instance stands
 * for nothing loaded yet and the whole state can be written to a Bundle. Parcelize writes each
 * Parcelable implementation, so every property type, nested ones included, must itself be
 * parcelable. Fields are var, so a section can be changed in place, and equals and copy() follow
 * the current values.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.state

import android.os.Parcelable
import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess
import com.calrilix.bits.jumpstart.model.main.testing.TesterData
import com.calrilix.bits.jumpstart.model.main.testing.TesterFlow
import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuObject
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.model.main.testing.post.ParameterTesting
import kotlinx.parcelize.Parcelize

/**
 * Testing screen state in five sections; each event result fills in only its own section.
 */
@Parcelize
data class TestingChargerViewState(
    var testerField: TesterFields = TesterFields(),
    var testerOptionsField: TesterOptionsFields = TesterOptionsFields(),
    var testerStatusFields: TesterStatusFields = TesterStatusFields(),
    var parametersFields: ParameterFields = ParameterFields(),
    var validationFields: ValidationFields = ValidationFields()
) : Parcelable {

    /**
     * Holds what the tester menu shows: the menu object, tester data, the flows list, a header
     * label and the flow chosen from it. All of these start null.
     */
    @Parcelize
    data class TesterFields(
        var testerMenuObject: TesterMenuObject? = null,
        var testerData: TesterData? = null,
        var flowsList: ArrayList<TesterFlow>? = null,
        var headerLabel: String? = null,
        var testerFlow: TesterFlow? = null
    ) : Parcelable

    /**
     * valueIndex is an Int?, so null means no index was chosen. It is not the same as index zero.
     */
    @Parcelize
    data class TesterOptionsFields(
        var testerOptions: TesterOptions? = null,
        var childId: String? = null,
        var valueIndex: Int? = null,
        var value: String? = null,
        var message: String? = null
    ) : Parcelable

    @Parcelize
    data class TesterStatusFields(var testerStatusValue: String? = null) : Parcelable

    /**
     * rebootSuccess is the one non-null field here and starts false, so a fresh or restored state
     * reads as no successful reboot until it is set.
     */
    @Parcelize
    data class ParameterFields(
        var parametersList: List<ParameterTesting>? = null,
        var paramResponseHolder: ParamResponseHolder? = null,
        var rebootSuccess: Boolean = false,
        var parameter: ParameterTesting? = null
    ) : Parcelable

    /**
     * validationSuccess and validationFailure are separate nullable fields, and nothing here keeps
     * them exclusive. Readers must check both.
     */
    @Parcelize
    data class ValidationFields(
        var validationSuccess: ValidationSuccess? = null,
        var validationFailure: ValidationFailure? = null,
        var currentValue: String? = null,
        var childValue: String? = null,
        var id: String? = null
    ) : Parcelable
}

/**
 * Bundle key for the saved view state. Changing it means state saved under the old key is not
 * restored.
 */
const val TESTER_VIEW_STATE_BUNDLE_KEY = "com.calrilix.bits.jumpstart.ui.main.testing.state.TestingChargerViewState"
