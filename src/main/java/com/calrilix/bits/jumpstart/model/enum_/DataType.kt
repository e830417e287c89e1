/*
 * Lists the field types that Gson maps from JSON through @SerializedName, with value keeping the
 * same string for use in code. The first five are plain value kinds; the rest name configuration
 * field update types.
 */
package com.calrilix.bits.jumpstart.model.enum_

import com.google.gson.annotations.SerializedName

enum class DataType(val value: String) {
    @SerializedName("int")
    INT("int"),

    @SerializedName("string")
    STRING("string"),

    @SerializedName("double")
    DOUBLE("double"),

    @SerializedName("array")
    ARRAY("array"),

    @SerializedName("")
    NONE(""),

    /**
     * Gson reads the annotation, not value, so changing only one of them makes JSON and code
     * disagree.
     */
    @SerializedName("select-configuration-field-update")
    SELECT_CONFIGURATION_FIELD("select-configuration-field-update"),

    @SerializedName("password-configuration-field-update")
    PASSWORD_CONFIGURATION_FIELD("password-configuration-field-update"),

    @SerializedName("number-configuration-field-update")
    NUMBER_CONFIGURATION_FIELD("number-configuration-field-update"),

    @SerializedName("simple-string-configuration-field-update")
    SIMPLE_STRING_CONFIGURATION_FIELD("simple-string-configuration-field-update"),

    @SerializedName("boolean-configuration-field-update")
    BOOLEAN_CONFIGURATION_FIELD("boolean-configuration-field-update"),
}
