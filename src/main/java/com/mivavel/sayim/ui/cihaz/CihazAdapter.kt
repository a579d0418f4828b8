/*
 * Shows CihazItem rows with code, name and a status line whose text and colours depend on
 * assignment state. Lists arrive through ListAdapter, DIFF decides which rows change, and tapping
 * a row passes its item to onClick.
 */
package com.mivavel.sayim.ui.cihaz

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.mivavel.sayim.R
import com.mivavel.sayim.data.api.dto.CihazItem
import com.mivavel.sayim.databinding.ItemCihazBinding

class CihazAdapter(private val onClick: (CihazItem) -> Unit) :
    ListAdapter<CihazItem, CihazAdapter.VH>(DIFF) {

    inner class VH(private val b: ItemCihazBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(c: CihazItem) {
            val ctx = b.root.context
            b.tvCihazKod.text = c.cihazKod
            b.tvCihazTnm.text = c.cihazTnm

            // The first true branch wins, so an item that is both the user's own and actively
            // assigned shows the own state. Each branch sets text, text colour and background, so
            // a recycled holder keeps nothing from its previous item.
            when {
                c.benimZimmetimMi -> {
                    b.tvDurum.text = ctx.getString(R.string.benim_zimmetim)
                    b.tvDurum.setTextColor(ContextCompat.getColor(ctx, R.color.secondary_container))
                    b.tvCihazKod.setBackgroundColor(ContextCompat.getColor(ctx, R.color.secondary_container))
                }
                c.aktifZimmetVarMi -> {
                    // A null user name is shown as "?".
                    b.tvDurum.text = ctx.getString(R.string.cihaz_kullanimda_format, c.aktifZimmetKullanici ?: "?")
                    b.tvDurum.setTextColor(ContextCompat.getColor(ctx, R.color.error))
                    b.tvCihazKod.setBackgroundColor(ContextCompat.getColor(ctx, R.color.surface_container_high))
                }
                else -> {
                    b.tvDurum.text = "Müsait"
                    b.tvDurum.setTextColor(ContextCompat.getColor(ctx, R.color.on_surface_variant))
                    b.tvCihazKod.setBackgroundColor(ContextCompat.getColor(ctx, R.color.primary_container))
                }
            }

            // Set on every bind so a recycled holder reports the item it now shows.
            b.root.setOnClickListener { onClick(c) }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemCihazBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(getItem(position))

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<CihazItem>() {
            // Rows match by cihazRef, so an edited item with the same ref is redrawn in place;
            // contents compare whole items with equals.
            override fun areItemsTheSame(o: CihazItem, n: CihazItem) = o.cihazRef == n.cihazRef
            override fun areContentsTheSame(o: CihazItem, n: CihazItem) = o == n
        }
    }
}
