/*
 * Converts between a JSON string and a list of ConfigOptions with Gson. The TypeToken keeps the
 * generic element type that erasure would otherwise drop.
 */
package com.calrilix.bits.jumpstart.model.main.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ConfigOptionsConverters {
    fun fromString(value: String?): ArrayList<ConfigOptions>? {
        val listType: Type = object :
            TypeToken<ArrayList<ConfigOptions?>>() {}.type
        return Gson().fromJson(value, listType)

    }

    fun fromArrayList(list: ArrayList<ConfigOptions?>?): String? {
        return Gson().toJson(list)
    }
}
