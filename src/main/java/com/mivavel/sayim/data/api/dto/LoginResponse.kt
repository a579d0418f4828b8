package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Giriş yanıtı.
 *
 * JSON alan adları camelCase'dir.
 */
data class LoginResponse(
    @SerializedName("token")        val token: String,
    @SerializedName("kullaniciRef") val kullaniciRef: Int,
    @SerializedName("kullaniciTnm") val kullaniciTnm: String,
    @SerializedName("yetki")        val yetki: String
)
