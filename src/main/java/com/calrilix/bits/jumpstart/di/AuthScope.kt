/*
 * Dagger qualifier that tells apart bindings tagged AuthScope; BINARY retention keeps it out of
 * runtime reflection.
 */
package com.calrilix.bits.jumpstart.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthScope
