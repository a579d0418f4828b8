/*
 * Runs sonSatirSil on the IO dispatcher, then shows a short satir_silindi Snackbar on the
 * activity's root view.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.data.db.entity.SayimSatirEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SayimEkraniActivity.satirSilindiBildir(son: SayimSatirEntity) {
        withContext(Dispatchers.IO) { sonSatirSil(son) }
        // This is reached only after the IO block returns, so the message follows the finished
        // call on the caller's dispatcher.
        Snackbar.make(binding.root, R.string.satir_silindi, Snackbar.LENGTH_SHORT).show()
    }
