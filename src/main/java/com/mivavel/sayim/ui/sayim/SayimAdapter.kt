/*
 * Lists SayimItem rows in a RecyclerView and passes each tapped row to the onClick callback given
 * by the caller. ListAdapter compares every submitted list against the previous one using DIFF,
 * creates VH holders in onCreateViewHolder and fills them in onBindViewHolder.
 */
package com.mivavel.sayim.ui.sayim

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.sayim.data.api.dto.SayimItem
import com.mivavel.sayim.databinding.ItemSayimBinding

class SayimAdapter(
    private val onClick: (SayimItem) -> Unit
) : ListAdapter<SayimItem, SayimAdapter.VH>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SayimItem>() {
            // Rows are matched by sayimRef, so an item whose ref stays the same is updated in
            // place rather than removed and reinserted.
            override fun areItemsTheSame(o: SayimItem, n: SayimItem)    = o.sayimRef == n.sayimRef
            // Relies on SayimItem's equals to decide whether a matched row must be rebound.
            override fun areContentsTheSame(o: SayimItem, n: SayimItem) = o == n
        }
    }

    inner class VH(private val binding: ItemSayimBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(s: SayimItem) {
            binding.tvSayimNo.text    = s.sayimNo
            binding.tvSayimTnm.text   = s.sayimTnm ?: s.sayimNo   // tnm varsa tnm, yoksa no
            binding.tvFirma.text      = s.firmaTnm
            binding.tvDepo.text       = s.depoTnm
            binding.tvTip.text        = s.tip
            binding.tvKapsam.text     = s.kapsamTipi
            binding.tvDurum.text      = s.durum
            // The listener is set again on every bind, so a recycled view reports the item it
            // currently shows.
            binding.root.setOnClickListener { onClick(s) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemSayimBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(getItem(position))
}
