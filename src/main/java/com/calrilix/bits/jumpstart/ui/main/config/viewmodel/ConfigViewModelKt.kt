@file:JvmName("ConfigViewModelKt")

package com.calrilix.bits.jumpstart.ui.main.config.viewmodel

/**
 * The value is the fully qualified ConfigViewModel name, which keeps the key distinct from other
 * keys.
 */
const val KEY_CONFIG_OPTION = "com.calrilix.bits.jumpstart.ui.main.config.viewmodel.ConfigViewModel"
