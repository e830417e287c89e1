/*
 * Provides ConfigViewModel extension setters that each change one field of the config view state
 * and publish the result. Every setter gets the state from getCurrentViewStateOrNew, writes its
 * argument into one group of that state (configField, parametersFields, configOptionsFields,
 * ledBrightnessFields or configStatusFields), and passes the same object to setViewState. The
 * first six setters always publish. The rest first compare the new value with the stored one using
 * == and return without publishing when they match, so a repeated identical value causes no extra
 * emission.
 */
package com.calrilix.bits.jumpstart.ui.main.config.viewmodel

import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.model.main.config.ConfigGroups
import com.calrilix.bits.jumpstart.model.main.config.ConfigMenuObject
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.Flow
import com.calrilix.bits.jumpstart.model.main.config.InitialConfigurations
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameter
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameterHolder
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter

//For create or updating ViewState / Field (options etc.)

fun ConfigViewModel.setConfigMenuObject(configMenuObject: ConfigMenuObject?) {
    // There is no equality check here, so the state is published on every call, even when
    // configMenuObject equals the stored value.
    val update = getCurrentViewStateOrNew()
    update.configField.configMenuObject = configMenuObject
    setViewState(update)
}

/**
 * Despite the ConfigMenuObject in the name, this writes parametersFields.rebootTime rather than
 * configField, and it stores null as given.
 */
fun ConfigViewModel.setConfigMenuObjectReboot(rebootTime: Int?) {
    val update = getCurrentViewStateOrNew()
    update.parametersFields.rebootTime = rebootTime
    setViewState(update)
}

fun ConfigViewModel.setInitialConfigurationsList(initialConfigurations: List<InitialConfigurations>?) {
    val update = getCurrentViewStateOrNew()
    update.configField.initialConfigurations = initialConfigurations
    setViewState(update)
}

fun ConfigViewModel.setConfigGroups(configGroups: ConfigGroups?) {
    val update = getCurrentViewStateOrNew()
    update.configField.configGroups = configGroups
    setViewState(update)
}

fun ConfigViewModel.setFlows(flow: Flow?) {
    val update = getCurrentViewStateOrNew()
    update.configField.flow = flow
    setViewState(update)
}

/**
 * This stores the single chosen configuration, which is kept apart from the initialConfigurations
 * list written by setInitialConfigurationsList, and it does not accept null.
 */
fun ConfigViewModel.setInitialConfiguration(initialConfiguration: InitialConfigurations) {
    val update = getCurrentViewStateOrNew()
    update.configField.initialConfiguration = initialConfiguration
    setViewState(update)
}

fun ConfigViewModel.setConfigOption(configOptions: ConfigOptions?) {
    val update = getCurrentViewStateOrNew()
    // The == check calls equals and is null-safe, so an equal value counts as unchanged; for
    // example, passing null while configOptions is already null returns here and nothing is
    // published.
    if (configOptions == update.configOptionsFields.configOptions) {
        return
    }
    update.configOptionsFields.configOptions = configOptions
    setViewState(update)
}

fun ConfigViewModel.setChargerConfigPost(chargerConfigPost: Parameter) {
    val update = getCurrentViewStateOrNew()
    if (chargerConfigPost == update.configOptionsFields.chargerConfigPost) {
        return
    }
    update.configOptionsFields.chargerConfigPost = chargerConfigPost
    setViewState(update)
}

fun ConfigViewModel.setConfigOptionsList(configOptionsList: List<ConfigOptions>?) {
    val update = getCurrentViewStateOrNew()
    // Lists compare element by element under ==, so a new list holding the same items in the same
    // order is treated as unchanged and skipped.
    if (configOptionsList == update.configOptionsFields.configOptionsList) {
        return
    }
    update.configOptionsFields.configOptionsList = configOptionsList
    setViewState(update)
}

fun ConfigViewModel.setParametersList(parametersList: List<Parameter>?) {
    val update = getCurrentViewStateOrNew()
    if (parametersList == update.parametersFields.parametersList) {
        return
    }
    update.parametersFields.parametersList = parametersList
    setViewState(update)
}

fun ConfigViewModel.setLedParametersList(ledParametersList: List<LedParameter>?) {
    val update = getCurrentViewStateOrNew()
    if (ledParametersList == update.ledBrightnessFields.ledParametersList) {
        return
    }
    update.ledBrightnessFields.ledParametersList = ledParametersList
    setViewState(update)
}

fun ConfigViewModel.setParametersHolder(parameterHolder: ParamResponseHolder?) {
    val update = getCurrentViewStateOrNew()
    // Because of this check, a holder equal to the stored paramResponseHolder does not re-notify
    // observers, even when it comes from a fresh response.
    if (parameterHolder == update.parametersFields.paramResponseHolder) {
        return
    }
    update.parametersFields.paramResponseHolder = parameterHolder
    setViewState(update)
}

fun ConfigViewModel.setParameter(parameter: Parameter?) {
    val update = getCurrentViewStateOrNew()
    if (parameter == update.parametersFields.parameter) {
        return
    }
    update.parametersFields.parameter = parameter
    setViewState(update)
}

fun ConfigViewModel.setLedBrightness(parameterHolder: LedParameterHolder?) {
    val update = getCurrentViewStateOrNew()
    if (parameterHolder == update.ledBrightnessFields.ledParameterHolder) {
        return
    }
    update.ledBrightnessFields.ledParameterHolder = parameterHolder
    setViewState(update)
}

fun ConfigViewModel.setApplyAndRebootStatus(rebootSuccess: Boolean) {
    val update = getCurrentViewStateOrNew()
    // With a non-null Boolean, two calls in a row with the same outcome publish only once, so a
    // second success does not emit until a different value has been stored.
    if (rebootSuccess == update.parametersFields.rebootSuccess) {
        return
    }
    update.parametersFields.rebootSuccess = rebootSuccess
    setViewState(update)
}

fun ConfigViewModel.setConfigStatusValue(configStatusValue: String?) {
    val update = getCurrentViewStateOrNew()
    // Equal strings, including null against null, leave the state untouched.
    if (configStatusValue == update.configStatusFields.configStatusValue) {
        return
    }
    update.configStatusFields.configStatusValue = configStatusValue
    setViewState(update)
}
