/*
 * Dagger map key that files multibound entries under a ChargerType value.
 */
package com.calrilix.bits.jumpstart.di.auth

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import dagger.MapKey
import kotlin.annotation.AnnotationRetention

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ChargerTypeKey(val value: ChargerType)
