/*
 * Lets Room store a whole ConfigData as one JSON string column, using Gson to serialize and parse
 * it.
 */
package com.calrilix.bits.jumpstart.model.main.config

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ConfigDataConverters {

    @TypeConverter
    fun fromString(value : String?):ConfigData?{
        // The token describes a single ConfigData object, not a list.
        val listType = object : TypeToken<ConfigData>(){}.type
        return Gson().fromJson(value,listType)
    }

    @TypeConverter
    fun fromArrayList(list:ConfigData?):String?{
        return Gson().toJson(list)
    }

}
