/*
 * Pairs a reboot flag with a list whose entries may be null.
 */
package com.calrilix.bits.jumpstart.model.main.config.post.live

data class ParameterHolderLive(
        var reboot_requested: Boolean,
        var params: List<ParameterJsonLive?>
)
