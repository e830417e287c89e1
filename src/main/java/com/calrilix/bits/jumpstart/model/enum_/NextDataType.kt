/*
 * Declares a string-valued enum that has no constants, so it has no instances.
 */
package com.calrilix.bits.jumpstart.model.enum_

enum class NextDataType(val value: String) {
}
