/*
 * Stores a list of LanguageDescription as one JSON string for Room and reads it back with Gson.
 */
package com.calrilix.bits.jumpstart.model.main.common

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LanguageDescriptionsConverters {
    @TypeConverter
    fun fromString(value: String?): ArrayList<LanguageDescription?> {
        // The TypeToken keeps the element type, which erasure would drop, so Gson builds
        // LanguageDescription objects rather than plain maps.
        val type = object : TypeToken<ArrayList<LanguageDescription?>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromArrayList(list: ArrayList<LanguageDescription?>): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
