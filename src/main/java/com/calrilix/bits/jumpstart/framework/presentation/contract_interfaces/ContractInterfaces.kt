/*
 * Empty marker interfaces that type a screen's state, event and effect classes.
 */
package com.calrilix.bits.jumpstart.framework.presentation.contract_interfaces

interface UiState

interface UiEvent

interface UiEffect
