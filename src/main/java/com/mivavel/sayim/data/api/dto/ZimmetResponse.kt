/*
 * Holds the server's reply to a device-to-count assignment, which Gson fills from JSON keys named
 * by SerializedName: the assignment reference, then the count's and the device's references, codes
 * and display texts.
 */
package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only sayimTnm is declared nullable, and no field has a default value, so every other key is
 * expected to be present in the response.
 */
data class ZimmetResponse(
    @SerializedName("zimmetRef")  val zimmetRef: Int,
    @SerializedName("sayimRef")   val sayimRef: Int,
    @SerializedName("sayimNo")    val sayimNo: String,
    @SerializedName("sayimTnm")   val sayimTnm: String?,
    @SerializedName("sayimTip")   val sayimTip: String,
    @SerializedName("firmaTnm")   val firmaTnm: String,
    @SerializedName("depoTnm")    val depoTnm: String,
    @SerializedName("cihazRef")   val cihazRef: Int,
    @SerializedName("cihazKod")   val cihazKod: String,
    @SerializedName("cihazTnm")   val cihazTnm: String
)
