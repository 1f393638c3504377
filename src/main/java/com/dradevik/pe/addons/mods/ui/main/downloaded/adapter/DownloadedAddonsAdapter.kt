package com.dradevik.pe.addons.mods.ui.main.downloaded.adapter

import addonslist.AddonDiffCallback
import addonslist.BaseAddonViewHolder
import addonslist.NativeAdViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ads.ListItem
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.databinding.DownloadedItemBinding
import com.dradevik.pe.addons.mods.databinding.NativeAdBinding

/**
 * The Downloaded tab's list: downloaded add-on rows (DownloadedVH, view type 1) and native ad rows
 * (view type 2). A row tap hands its add-on to onItemClick (open it), its select icon to
 * onSelectClick (mark it for Delete).
 */
class DownloadedAddonsAdapter(
    val onItemClick: (Addon) -> Unit,
    val onSelectClick: (Addon) -> Unit,
) : ListAdapter<ListItem, BaseAddonViewHolder>(AddonDiffCallback.INSTANCE) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAddonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 2) {
            NativeAdViewHolder(NativeAdBinding.inflate(inflater, parent, false))
        } else {
            DownloadedVH(this, DownloadedItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseAddonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
