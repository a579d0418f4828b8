/*
 * Request body bundling one cihazRef with a list of SayimSatirGonderItem lines.
 */
package com.mivavel.sayim.data.api.dto

data class SayimSatirGonderRequest(
    val cihazRef: Int,
    val satirlar: List<SayimSatirGonderItem>
)
