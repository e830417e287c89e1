/*
 * Pairs a validation type name with the check object that Gson reads for a field.
 */
package com.calrilix.bits.jumpstart.model.main.connection.next

import com.google.gson.annotations.SerializedName

data class Validation(@SerializedName("validationType") val validationType: String,
                      @SerializedName("check") val validationCheck: ValidationCheck
)
