/*
 * Comparison kinds that Gson reads from JSON by their @SerializedName strings; value repeats each
 * string for use in code.
 */
package com.calrilix.bits.jumpstart.model.enum_

import com.google.gson.annotations.SerializedName

enum class ValidatorType(val value: String) {
    @SerializedName("equal")
    EQUAL("equal"),

    @SerializedName("greater_than")
    GREATER_THAN("greater_than"),

    @SerializedName("less_than")
    LESS_THAN("less_than"),

    @SerializedName("equal_or_greater_than")
    EQUAL_OR_GREATER_THAN("equal_or_greater_than"),

    @SerializedName("equal_or_less_than")
    EQUAL_OR_LESS_THAN("equal_or_less_than"),

    @SerializedName("between")
    BETWEEN("between"),

    @SerializedName("contains")
    CONTAINS("contains"),

    /**
     * Unlike the snake_case names above, this JSON string is camelCase, so it must be matched
     * exactly.
     */
    @SerializedName("notContains")
    NOT_CONTAINS("notContains"),
}
