@file:JvmName("AuthTokenKt")

package com.calrilix.bits.jumpstart.model.auth

/**
 * Bundle key for an AuthToken, built from the class's full name.
 */
const val AUTH_TOKEN_BUNDLE_KEY = "com.calrilix.bits.jumpstart.model.auth.AuthToken"
