/*
 * Lets Room store a list of ValueConfig as a single JSON string column, converting with Gson in
 * both directions.
 */
package com.calrilix.bits.jumpstart.model.main.common

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ValueConfigConverters {

    @TypeConverter
    fun fromString(value : String?):ArrayList<ValueConfig>?{
        // The TypeToken keeps the element type, so Gson builds ValueConfig objects rather than
        // generic maps.
        val listType = object : TypeToken<ArrayList<ValueConfig>>(){}.type
        return Gson().fromJson(value,listType)
    }

    @TypeConverter
    fun fromArrayList(list:ArrayList<ValueConfig>?):String?{
        return Gson().toJson(list)
    }

}
