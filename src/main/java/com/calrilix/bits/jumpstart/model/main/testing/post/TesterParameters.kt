package com.calrilix.bits.jumpstart.model.main.testing.post

import android.os.Parcelable

import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import kotlinx.parcelize.Parcelize

/**
 * Data class containing the necessary information for the tester call tasks
 */
@Parcelize
data class TesterParameters (
        val testerOptions: TesterOptions,
        val childId: String?,
        val value: String,
        val valueIndex: Int?,
        val message: String?
) : Parcelable
