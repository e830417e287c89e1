/*
 * Room type converter that stores a list of TesterFlow as a Gson JSON array string and parses that
 * string back into a list.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TesterFlowConverters {

    @TypeConverter
    fun fromString(value: String?): ArrayList<TesterFlow>? {
        // The TypeToken keeps the TesterFlow element type that erasure would otherwise drop.
        val listType = object : TypeToken<ArrayList<TesterFlow>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: ArrayList<TesterFlow>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
