/*
 * Turns an OptionsDescriptor into a JSON string with Gson and back, using a new Gson instance on
 * each call; fromString reads the same shape that fromArrayList writes.
 */
package com.calrilix.bits.jumpstart.model.main.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class OptionsDescriptorConverters {

    fun fromString(value: String?): OptionsDescriptor? {
        val listType: Type = object : TypeToken<OptionsDescriptor?>() {}.type
        return Gson().fromJson(value, listType)
    }

    fun fromArrayList(list: OptionsDescriptor?): String? {
        val gson = Gson()
        return gson.toJson(list)
    }

}
