package com.calrilix.bits.jumpstart.ui.main.testing.viewmodel

import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess
import com.calrilix.bits.jumpstart.model.main.testing.TesterData
import com.calrilix.bits.jumpstart.model.main.testing.TesterFlow
import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuObject
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.model.main.testing.post.ParameterTesting

/**
 * The setters from here to setTesterFlow skip the equality check, so they reassign viewState even
 * when the value is unchanged.
 */
fun TestChargerViewModel.setTesterMenuObject(testerMenuObject: TesterMenuObject?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.testerMenuObject = testerMenuObject
    // The field is changed on the object from getCurrentViewStateOrNew, and then that same object
    // is assigned back to viewState.
    this.viewState = update
}

fun TestChargerViewModel.setTesterData(testerData: TesterData?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.testerData = testerData
    this.viewState = update
}

fun TestChargerViewModel.setFlowsList(flowsList: ArrayList<TesterFlow>?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.flowsList = flowsList
    this.viewState = update
}

fun TestChargerViewModel.setHeaderLabel(headerLabel: String?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.headerLabel = headerLabel
    this.viewState = update
}

fun TestChargerViewModel.setTesterFlow(testerFlow: TesterFlow?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.testerFlow = testerFlow
    this.viewState = update
}

fun TestChargerViewModel.setTesterOption(testerOptions: TesterOptions?) {
    val update = getCurrentViewStateOrNew()
    // Comparison uses ==, so equals() decides. If the value equals the stored one, including null
    // against null, viewState is not assigned.
    if (testerOptions == update.testerOptionsField.testerOptions) {
        return
    }
    update.testerOptionsField.testerOptions = testerOptions
    this.viewState = update
}

fun TestChargerViewModel.setChildId(childId: String?) {
    val update = getCurrentViewStateOrNew()
    if (childId == update.testerOptionsField.childId) {
        return
    }
    update.testerOptionsField.childId = childId
    this.viewState = update
}

fun TestChargerViewModel.setValueIndex(valueIndex: Int?) {
    val update = getCurrentViewStateOrNew()
    if (valueIndex == update.testerOptionsField.valueIndex) {
        return
    }
    update.testerOptionsField.valueIndex = valueIndex
    this.viewState = update
}

fun TestChargerViewModel.setValue(value: String?) {
    val update = getCurrentViewStateOrNew()
    if (value == update.testerOptionsField.value) {
        return
    }
    update.testerOptionsField.value = value
    this.viewState = update
}

fun TestChargerViewModel.setMessage(message: String?) {
    val update = getCurrentViewStateOrNew()
    if (message == update.testerOptionsField.message) {
        return
    }
    update.testerOptionsField.message = message
    this.viewState = update
}

/**
 * This stores the holder in parametersFields.paramResponseHolder, not in the parametersList that
 * the parametersList getter reads.
 */
fun TestChargerViewModel.setParametersHolder(parameterHolder: ParamResponseHolder?) {
    val update = getCurrentViewStateOrNew()
    if (parameterHolder == update.parametersFields.paramResponseHolder) {
        return
    }
    update.parametersFields.paramResponseHolder = parameterHolder
    this.viewState = update
}

fun TestChargerViewModel.setParameter(parameter: ParameterTesting?) {
    val update = getCurrentViewStateOrNew()
    if (parameter == update.parametersFields.parameter) {
        return
    }
    update.parametersFields.parameter = parameter
    this.viewState = update
}

fun TestChargerViewModel.setValidationSuccess(validationSuccess: ValidationSuccess?) {
    val update = getCurrentViewStateOrNew()
    if (validationSuccess == update.validationFields.validationSuccess) {
        return
    }
    update.validationFields.validationSuccess = validationSuccess
    this.viewState = update
}

fun TestChargerViewModel.setValidationFailure(validationFailure: ValidationFailure?) {
    val update = getCurrentViewStateOrNew()
    if (validationFailure == update.validationFields.validationFailure) {
        return
    }
    update.validationFields.validationFailure = validationFailure
    this.viewState = update
}

fun TestChargerViewModel.setCurrentValue(currentValue: String?) {
    val update = getCurrentViewStateOrNew()
    if (currentValue == update.validationFields.currentValue) {
        return
    }
    update.validationFields.currentValue = currentValue
    this.viewState = update
}

fun TestChargerViewModel.setChildValue(childValue: String?) {
    val update = getCurrentViewStateOrNew()
    if (childValue == update.validationFields.childValue) {
        return
    }
    update.validationFields.childValue = childValue
    this.viewState = update
}

/**
 * The question id is stored in validationFields.id, beside the validation result it belongs to.
 */
fun TestChargerViewModel.setQuestionId(questionId: String?) {
    val update = getCurrentViewStateOrNew()
    if (questionId == update.validationFields.id) {
        return
    }
    update.validationFields.id = questionId
    this.viewState = update
}

/**
 * A call with the value already stored is ignored, so setting the same status twice assigns
 * viewState only once.
 */
fun TestChargerViewModel.setApplyAndRebootStatus(rebootSuccess: Boolean) {
    val update = getCurrentViewStateOrNew()
    if (rebootSuccess == update.parametersFields.rebootSuccess) {
        return
    }
    update.parametersFields.rebootSuccess = rebootSuccess
    this.viewState = update
}

fun TestChargerViewModel.setTesterStatusValue(testerStatusValue: String?) {
    val update = getCurrentViewStateOrNew()
    if (testerStatusValue == update.testerStatusFields.testerStatusValue) {
        return
    }
    update.testerStatusFields.testerStatusValue = testerStatusValue
    this.viewState = update
}
