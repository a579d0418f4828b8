/*
 * Holds a reply with an ok flag, a list of accepted strings, and rejected entries that each pair a
 * nullable guid with a nullable hata.
 */
package com.mivavel.sayim.data.api.dto

data class SayimSatirGonderResponse(
    val ok: Boolean,
    val kabul: List<String> = emptyList(),
    val reddedilen: List<RetSatir> = emptyList()
) {
    data class RetSatir(
        val guid: String?,
        val hata: String?
    )
}
