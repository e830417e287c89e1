package com.calrilix.bits.jumpstart.model.main.config.post.live

/**
 * value is an Int, a String? or a List<Int>, as the parameter's type asks.
 */
data class ParameterJsonLive(
        var key: String,
        var value: Any?
)
