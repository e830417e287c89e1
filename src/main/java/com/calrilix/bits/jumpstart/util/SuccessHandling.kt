/*
 * Holds a fixed message string for a question id that has no value.
 */
package com.calrilix.bits.jumpstart.util

class SuccessHandling {

    companion object{
        const val RESPONSE_CHECK_ROOM_QUERY = "The id of this question has no value."
    }
}
