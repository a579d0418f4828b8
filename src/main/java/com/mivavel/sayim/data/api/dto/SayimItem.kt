package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/** Tek sayim satiri. */
data class SayimItem(
    @SerializedName("sayimRef") val sayimRef: Int,
    @SerializedName("sayimNo") val sayimNo: String,
    @SerializedName("sayimTnm") val sayimTnm: String?,
    @SerializedName("tip") val tip: String,
    @SerializedName("kapsamTipi") val kapsamTipi: String,
    @SerializedName("durum") val durum: String,
    @SerializedName("baslangicTrh") val baslangicTrh: String?,
    @SerializedName("olusturmaTrh") val olusturmaTrh: String,
    @SerializedName("firmaTnm") val firmaTnm: String,
    @SerializedName("depoTnm") val depoTnm: String,
    @SerializedName("toplamLok") val toplamLok: Int = 0,
    @SerializedName("tamamlananLok") val tamamlananLok: Int = 0
)
