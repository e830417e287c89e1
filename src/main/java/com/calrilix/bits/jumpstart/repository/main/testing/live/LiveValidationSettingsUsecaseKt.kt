package com.calrilix.bits.jumpstart.repository.main.testing.live

/**
 * This is a top-level constant, so any file in this package can reference it as TAG.
 */
const val TAG = "LiveValidationSettings"
