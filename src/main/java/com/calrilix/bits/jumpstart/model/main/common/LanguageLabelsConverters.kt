/*
 * Converts a list of LanguageLabel to a JSON string and back with Gson so Room can store it in one
 * column. The TypeToken keeps the element type through erasure.
 */
package com.calrilix.bits.jumpstart.model.main.common

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LanguageLabelsConverters {
    @TypeConverter
    fun fromString(value: String?): ArrayList<LanguageLabel?> {
        val type = object : TypeToken<ArrayList<LanguageLabel?>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromArrayList(list: ArrayList<LanguageLabel?>): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
