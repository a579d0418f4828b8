package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/** Sayim listesi response sarmalayici. */
data class SayimListeResponse(
    @SerializedName("sayimlar") val sayimlar: List<SayimItem>
)
