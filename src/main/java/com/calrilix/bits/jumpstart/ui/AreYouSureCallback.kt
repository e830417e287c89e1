/*
 * Implementers receive one of two outcomes, through proceed or cancel.
 */
package com.calrilix.bits.jumpstart.ui

interface AreYouSureCallback {
    fun proceed()
    fun cancel()
}
