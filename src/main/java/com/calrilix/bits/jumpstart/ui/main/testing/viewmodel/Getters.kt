/*
 * Read-only extension properties on TestChargerViewModel, each pulling one field out of the state
 * that getCurrentViewStateOrNew() returns, grouped under testerField, testerOptionsField,
 * validationFields and parametersFields. Nothing is cached, so every read fetches the state again
 * and shows the latest value written by the setters. Most properties pass the stored value
 * through, null included. Only testerOption and parametersList swap a null for a default so
 * callers get a non-null result.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.viewmodel

import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess
import com.calrilix.bits.jumpstart.model.main.testing.TesterFlow
import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuObject
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.model.main.testing.post.ParameterTesting

val TestChargerViewModel.testerMenuObject: TesterMenuObject?
    get() = getCurrentViewStateOrNew().testerField.testerMenuObject

val TestChargerViewModel.flowsList: ArrayList<TesterFlow>?
    get() = getCurrentViewStateOrNew().testerField.flowsList

val TestChargerViewModel.testerFlow: TesterFlow?
    get() = getCurrentViewStateOrNew().testerField.testerFlow

/**
 * A null option is replaced by dummyTesterOption, so callers never see null here. The stored field
 * stays null, so comparisons in setTesterOption still test against null, not the placeholder.
 */
val TestChargerViewModel.testerOption: TesterOptions
    get() = getCurrentViewStateOrNew().testerOptionsField.testerOptions ?: dummyTesterOption

// A fresh placeholder instance on every access
val dummyTesterOption: TesterOptions
    get() = TesterOptions("", 0, 0, null, "", "", "", null, null)

val TestChargerViewModel.childId: String?
    get() = getCurrentViewStateOrNew().testerOptionsField.childId

/**
 * No type is declared, so the result takes whatever type testerOptionsField.valueIndex has.
 */
val TestChargerViewModel.valueIndex
    get() = getCurrentViewStateOrNew().testerOptionsField.valueIndex

val TestChargerViewModel.value: String?
    get() = getCurrentViewStateOrNew().testerOptionsField.value

val TestChargerViewModel.message: String?
    get() = getCurrentViewStateOrNew().testerOptionsField.message

val TestChargerViewModel.validationSuccess: ValidationSuccess?
    get() = getCurrentViewStateOrNew().validationFields.validationSuccess

val TestChargerViewModel.validationFailure: ValidationFailure?
    get() = getCurrentViewStateOrNew().validationFields.validationFailure

val TestChargerViewModel.currentValue: String?
    get() = getCurrentViewStateOrNew().validationFields.currentValue

val TestChargerViewModel.childValue: String?
    get() = getCurrentViewStateOrNew().validationFields.childValue

/**
 * A missing list reads as an empty list, so callers can iterate without a null check.
 */
val TestChargerViewModel.parametersList: List<ParameterTesting>
    get() = getCurrentViewStateOrNew().parametersFields.parametersList ?: listOf()

/**
 * The stored flag is read as is, with no null fallback.
 */
val TestChargerViewModel.rebootStatus: Boolean
    get() = getCurrentViewStateOrNew().parametersFields.rebootSuccess
