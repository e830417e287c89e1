/*
 * Turns a JSON string into a list of Flow and back with Gson. The TypeToken gives Gson the generic
 * list type, so nested option lists are built as well.
 */
package com.calrilix.bits.jumpstart.model.main.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class FlowConverters {
    fun fromString(value: String?): ArrayList<Flow>? {
        val listType: Type = object :
            TypeToken<ArrayList<Flow?>>() {}.type
        return Gson().fromJson(value, listType)

    }

    fun fromArrayList(list: ArrayList<Flow?>?): String? {
        return Gson().toJson(list)
    }
}
