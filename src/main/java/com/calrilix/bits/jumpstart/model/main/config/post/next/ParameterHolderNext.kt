/*
 * Wraps a list of ParameterJsonNext entries, with no reboot flag.
 */
package com.calrilix.bits.jumpstart.model.main.config.post.next

data class ParameterHolderNext(
        var params: List<ParameterJsonNext>
)
