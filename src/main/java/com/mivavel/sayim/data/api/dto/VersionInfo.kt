package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Version info of an available app release.
 */
data class VersionInfo(
    @SerializedName("versionCode")   val versionCode: Int,
    @SerializedName("versionName")   val versionName: String,
    @SerializedName("apkFile")       val apkFile: String,
    @SerializedName("releaseNotes")  val releaseNotes: String? = null,
    @SerializedName("releaseDate")   val releaseDate: String? = null
)
