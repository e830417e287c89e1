/*
 * Lets Room keep an Internationalization in one column as a Gson JSON string. Gson reads the
 * fields by reflection, so the Parcel layout plays no part here.
 */
package com.calrilix.bits.jumpstart.model.main.common

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class InternationalizationConverters {
    @TypeConverter
    fun fromString(value: String?): Internationalization? {
        val type = object : TypeToken<Internationalization?>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromArrayList(list: Internationalization?): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
