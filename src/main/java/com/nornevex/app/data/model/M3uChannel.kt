/*
 * Holds one channel entry with name, logo and URL; group, channelNumber and tvgId default to
 * empty.
 */
package com.nornevex.app.data.model

data class M3uChannel(
    val name: String,
    val logo: String,
    val url: String,
    val group: String = "",
    val channelNumber: String = "",
    val tvgId: String = ""
)
