/*
 * Sets tvBekleyen to the formatted count when n is positive, otherwise to the sync_tamam string.
 */
package com.mivavel.sayim.ui.sayimekrani

import android.view.View

import com.mivavel.sayim.R

internal fun SayimEkraniActivity.bekleyenSayisiGoster(n: Int) {
    // Zero or negative n both take the second branch.
    if (n > 0) {
        binding.tvBekleyen.text = getString(R.string.bekleyen_satir_format, n)
        binding.tvBekleyen.visibility = View.VISIBLE
    } else {
        binding.tvBekleyen.text = getString(R.string.sync_tamam)
        binding.tvBekleyen.visibility = View.VISIBLE
    }
}
