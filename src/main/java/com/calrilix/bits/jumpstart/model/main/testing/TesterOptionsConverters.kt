/*
 * Converts a list of TesterOptions to and from JSON text with Gson. The TypeToken keeps the list's
 * element type, so parsing builds TesterOptions objects rather than generic maps.
 */
package com.calrilix.bits.jumpstart.model.main.testing

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TesterOptionsConverters {
    fun fromString(value: String?): ArrayList<TesterOptions>? {
        val listType: Type = object : TypeToken<ArrayList<TesterOptions?>>() {}.type
        // A null input string makes Gson return null rather than a list.
        return Gson().fromJson<ArrayList<TesterOptions>>(value, listType)
    }

    fun fromArrayList(list: ArrayList<TesterOptions?>?): String? {
        // A null list is serialized as the text "null".
        return Gson().toJson(list)
    }
}
