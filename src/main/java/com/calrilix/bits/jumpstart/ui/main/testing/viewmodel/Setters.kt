/*
 * Write-side extension functions on TestChargerViewModel that change one field of the view state
 * each. Every function takes the object from getCurrentViewStateOrNew(), assigns one field on it
 * in place, then passes that same object to setViewState. Most of them first compare the new value
 * with the stored one using == and return early on a match, so an unchanged value never reaches
 * setViewState. The first five functions (menu object, tester data, flows list, header label,
 * tester flow) skip that check and always push. Calls do not depend on each other's order, but
 * setting several fields means one setViewState call per field.
 */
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
 * With no equality check, the state is pushed even when the same menu object is set again.
 */
fun TestChargerViewModel.setTesterMenuObject(testerMenuObject: TesterMenuObject?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.testerMenuObject = testerMenuObject
    setViewState(update)
}

fun TestChargerViewModel.setTesterData(testerData: TesterData?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.testerData = testerData
    setViewState(update)
}

fun TestChargerViewModel.setFlowsList(flowsList: ArrayList<TesterFlow>?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.flowsList = flowsList
    setViewState(update)
}

/**
 * headerLabel and testerData are written here but not read by any getter property.
 */
fun TestChargerViewModel.setHeaderLabel(headerLabel: String?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.headerLabel = headerLabel
    setViewState(update)
}

fun TestChargerViewModel.setTesterFlow(testerFlow: TesterFlow?) {
    val update = getCurrentViewStateOrNew()
    update.testerField.testerFlow = testerFlow
    setViewState(update)
}

/**
 * == calls equals and treats null == null as a match. An equal but distinct TesterOptions instance
 * therefore counts as unchanged, and the stored reference is kept.
 */
fun TestChargerViewModel.setTesterOption(testerOptions: TesterOptions?) {
    val update = getCurrentViewStateOrNew()
    if (testerOptions == update.testerOptionsField.testerOptions) {
        return
    }
    update.testerOptionsField.testerOptions = testerOptions
    setViewState(update)
}

fun TestChargerViewModel.setChildId(childId: String?) {
    val update = getCurrentViewStateOrNew()
    if (childId == update.testerOptionsField.childId) {
        return
    }
    update.testerOptionsField.childId = childId
    setViewState(update)
}

/**
 * This compares Int? values, so null to null is a no-op. A change between null and 0 does count,
 * and the state is pushed.
 */
fun TestChargerViewModel.setValueIndex(valueIndex: Int?) {
    val update = getCurrentViewStateOrNew()
    if (valueIndex == update.testerOptionsField.valueIndex) {
        return
    }
    update.testerOptionsField.valueIndex = valueIndex
    setViewState(update)
}

fun TestChargerViewModel.setValue(value: String?) {
    val update = getCurrentViewStateOrNew()
    if (value == update.testerOptionsField.value) {
        return
    }
    update.testerOptionsField.value = value
    setViewState(update)
}

fun TestChargerViewModel.setMessage(message: String?) {
    val update = getCurrentViewStateOrNew()
    if (message == update.testerOptionsField.message) {
        return
    }
    update.testerOptionsField.message = message
    setViewState(update)
}

/**
 * The holder is stored in parametersFields.paramResponseHolder, separate from the parameter field
 * set below.
 */
fun TestChargerViewModel.setParametersHolder(parameterHolder: ParamResponseHolder?) {
    val update = getCurrentViewStateOrNew()
    if (parameterHolder == update.parametersFields.paramResponseHolder) {
        return
    }
    update.parametersFields.paramResponseHolder = parameterHolder
    setViewState(update)
}

fun TestChargerViewModel.setParameter(parameter: ParameterTesting?) {
    val update = getCurrentViewStateOrNew()
    if (parameter == update.parametersFields.parameter) {
        return
    }
    update.parametersFields.parameter = parameter
    setViewState(update)
}

fun TestChargerViewModel.setValidationSuccess(validationSuccess: ValidationSuccess?) {
    val update = getCurrentViewStateOrNew()
    if (validationSuccess == update.validationFields.validationSuccess) {
        return
    }
    update.validationFields.validationSuccess = validationSuccess
    setViewState(update)
}

fun TestChargerViewModel.setValidationFailure(validationFailure: ValidationFailure?) {
    val update = getCurrentViewStateOrNew()
    if (validationFailure == update.validationFields.validationFailure) {
        return
    }
    update.validationFields.validationFailure = validationFailure
    setViewState(update)
}

fun TestChargerViewModel.setCurrentValue(currentValue: String?) {
    val update = getCurrentViewStateOrNew()
    if (currentValue == update.validationFields.currentValue) {
        return
    }
    update.validationFields.currentValue = currentValue
    setViewState(update)
}

fun TestChargerViewModel.setChildValue(childValue: String?) {
    val update = getCurrentViewStateOrNew()
    if (childValue == update.validationFields.childValue) {
        return
    }
    update.validationFields.childValue = childValue
    setViewState(update)
}

/**
 * The question id is stored under validationFields.id, not under a field named after questionId.
 */
fun TestChargerViewModel.setQuestionId(questionId: String?) {
    val update = getCurrentViewStateOrNew()
    if (questionId == update.validationFields.id) {
        return
    }
    update.validationFields.id = questionId
    setViewState(update)
}

/**
 * A non-null Boolean, so the state is pushed only when the flag flips. Setting true twice pushes
 * once.
 */
fun TestChargerViewModel.setApplyAndRebootStatus(rebootSuccess: Boolean) {
    val update = getCurrentViewStateOrNew()
    if (rebootSuccess == update.parametersFields.rebootSuccess) {
        return
    }
    update.parametersFields.rebootSuccess = rebootSuccess
    setViewState(update)
}

/**
 * This is the only setter that touches testerStatusFields. The same early return applies when the
 * value is unchanged.
 */
fun TestChargerViewModel.setTesterStatusValue(testerStatusValue: String?) {
    val update = getCurrentViewStateOrNew()
    if (testerStatusValue == update.testerStatusFields.testerStatusValue) {
        return
    }
    update.testerStatusFields.testerStatusValue = testerStatusValue
    setViewState(update)
}
