/*
 * Names two charger kinds, each tagged with a fixed identifier string.
 */
package com.calrilix.bits.jumpstart.model.chargertype

enum class ChargerType(val identifier: String) {
    NEXT("wallbox api"),
    LIVE("default")
}
