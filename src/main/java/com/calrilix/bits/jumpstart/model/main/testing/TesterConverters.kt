/*
 * Room type converter that turns a Tester into a JSON string with Gson and parses such a string
 * back into a Tester.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TesterConverters {

    @TypeConverter
    fun fromString(value: String?): Tester {
        val listType = object : TypeToken<Tester?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: Tester?): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
