package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Request to assign a device to a count.
 */
data class ZimmetRequest(
    @SerializedName("sayimRef")  val sayimRef: Int,
    @SerializedName("cihazRef")  val cihazRef: Int,
    @SerializedName("zorla")     val zorla: Boolean
)
