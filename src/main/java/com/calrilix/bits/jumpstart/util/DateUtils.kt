/*
 * Converts dates between strings and epoch milliseconds using the "yyyy-MM-dd" pattern, so only
 * the calendar day is kept in either direction.
 */
package com.calrilix.bits.jumpstart.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {

    companion object{
        private const val TAG = "AppDebug"
        /**
         * The parse runs in the default time zone, so the result is midnight of that day there.
         */
        fun convertServerStringDateToLong(sd: String): Long{
            /* Everything from the "T" on is dropped, only the date part is parsed */
            val milliSecondsFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val truncatedDate = sd.removeRange(sd.indexOf("T") , sd.length).toString()
            try{
                return milliSecondsFormat.parse(truncatedDate).time
            }catch (e: Exception){
                // Any parse failure is rethrown as a plain Exception with the original as its
                // cause.
                throw Exception(e)
            }
        }
        /**
         * Any time of day in longDate is dropped from the output.
         */
        fun convertLongToStringDate(longDate: Long): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                return dateFormat.format(Date(longDate))
            } catch (e: Exception) {
                throw Exception(e)
            }
        }
    }
}
