/*
 * Pairs an update type and field key with an untyped, nullable value.
 */
package com.calrilix.bits.jumpstart.model.main.config.post.next

class ParameterJsonNext(
        var configurationFieldUpdateType: String,
        var fieldKey: String,
        var value: Any?
)
