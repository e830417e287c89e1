/*
 * Reads pieces of the config screen's current view state through getCurrentViewStateOrNew, so each
 * call sees either the latest state or a new one. The getters for the menu object, reboot time,
 * initial configurations and flow return null when that field is unset. The option, parameter,
 * parameter list and LED getters substitute placeholder values, so callers never receive null from
 * them.
 */
package com.calrilix.bits.jumpstart.ui.main.config.viewmodel

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.main.config.ConfigMenuObject
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.Flow
import com.calrilix.bits.jumpstart.model.main.config.InitialConfigurations
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameterHolder
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter

fun ConfigViewModel.getConfigMenuObject(): ConfigMenuObject? {
    return getCurrentViewStateOrNew().configField.configMenuObject
}

fun ConfigViewModel.getConfigMenuObjectReboot(): Int? {
    return getCurrentViewStateOrNew().parametersFields.rebootTime
}


fun ConfigViewModel.getInitialConfigurationList(): List<InitialConfigurations>? {
    return getCurrentViewStateOrNew().configField.initialConfigurations
}

fun ConfigViewModel.getConfiguration(): Flow? {
    return getCurrentViewStateOrNew().configField.flow
}

fun ConfigViewModel.getInitialConfiguration(): InitialConfigurations? {
    return getCurrentViewStateOrNew().configField.initialConfiguration
}

/**
 * When the state holds no option, this returns one built with empty strings, zero numbers and null
 * fields.
 */
fun ConfigViewModel.getConfigOption(): ConfigOptions {
    return getCurrentViewStateOrNew().configOptionsFields.configOptions ?: getDummyConfigOption()
}

fun getDummyConfigOption(): ConfigOptions {
    return ConfigOptions("", 0, 0, null, "", "", null, "", null)
}

fun ConfigViewModel.getChargerConfigPost(): Parameter {
    return getCurrentViewStateOrNew().configOptionsFields.chargerConfigPost ?: getDummyConfigPost()
}

/**
 * A single placeholder serves both getChargerConfigPost and getParameter, and it is built with the
 * value of DataType.NONE.
 */
fun getDummyConfigPost(): Parameter {
    return Parameter("0", "Dummy", "select", DataType.NONE.value, "0")
}

fun ConfigViewModel.getParameter(): Parameter {
    return getCurrentViewStateOrNew().parametersFields.parameter ?: getDummyConfigPost()
}

/**
 * An unset list reads as empty, so callers can iterate over it without a null check.
 */
fun ConfigViewModel.getParametersList(): List<Parameter> {
    return getCurrentViewStateOrNew().parametersFields.parametersList ?: listOf()
}

fun ConfigViewModel.getRebootStatus(): Boolean {
    return getCurrentViewStateOrNew().parametersFields.rebootSuccess
}

/**
 * Missing LED data yields a holder built with false and an empty list.
 */
fun ConfigViewModel.getLedParameterHolder(): LedParameterHolder {
    return getCurrentViewStateOrNew().ledBrightnessFields.ledParameterHolder
        ?: getDummyLedParameterHolder()
}

fun getDummyLedParameterHolder(): LedParameterHolder {
    return LedParameterHolder(false, listOf())
}
