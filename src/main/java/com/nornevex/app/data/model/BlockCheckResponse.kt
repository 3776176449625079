/*
 * Holds the result of a block check; SerializedName binds each property to its JSON key, and
 * country and message may be null.
 */
package com.nornevex.app.data.model

import com.google.gson.annotations.SerializedName

data class BlockCheckResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("blocked") val blocked: Boolean,
    @SerializedName("country") val country: String?,
    @SerializedName("message") val message: String?

)
