package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Giriş isteği gövdesi.
 */
data class LoginRequest(
    @SerializedName("kullaniciAdi") val kullaniciAdi: String,
    @SerializedName("sifre")        val sifre: String
)
