/*
 * Lets Room store a Conditional in one column by turning it into a JSON string with Gson and back.
 * Gson writes a null value as the text null.
 */
package com.calrilix.bits.jumpstart.model.main.common

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ConditionalConverters {
    @TypeConverter
    fun fromString(value: String?): Conditional? {
        val type = object : TypeToken<Conditional?>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromArrayList(list: Conditional?): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
