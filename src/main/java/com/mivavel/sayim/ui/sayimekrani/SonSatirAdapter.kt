/*
 * Shows count lines in a RecyclerView through ListAdapter, which compares each submitted list with
 * the previous one using DIFF. Each row shows the name, the code with its unit, the amount and a
 * sync status symbol.
 */
package com.mivavel.sayim.ui.sayimekrani

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.sayim.data.db.entity.SayimSatirEntity
import com.mivavel.sayim.databinding.ItemSonSatirBinding

class SonSatirAdapter : ListAdapter<SayimSatirEntity, SonSatirAdapter.VH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemSonSatirBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(getItem(position))

    inner class VH(private val b: ItemSonSatirBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(s: SayimSatirEntity) {
            b.tvUrun.text  = s.urunTnm
            b.tvKod.text   = "${s.urunKod} • ${s.birimKod}"
            // Separators follow the device's default locale. For example, an English locale shows
            // 1234.5 as 1,234.50.
            b.tvMiktar.text = "%,.2f".format(s.miktar)
            // Any status other than GONDERILDI or HATA shows the hourglass.
            b.tvSyncIkon.text = when (s.syncDurum) {
                "GONDERILDI" -> "✓"
                "HATA"       -> "✗"
                else         -> "⏳"
            }
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SayimSatirEntity>() {
            override fun areItemsTheSame(o: SayimSatirEntity, n: SayimSatirEntity) =
                o.localRef == n.localRef
            override fun areContentsTheSame(o: SayimSatirEntity, n: SayimSatirEntity) =
                o == n
        }
    }
}
