package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Cihaz listesi yanıtı: `{cihazlar:[...]}`.
 */
data class CihazListeResponse(
    @SerializedName("cihazlar") val cihazlar: List<CihazItem>
)
