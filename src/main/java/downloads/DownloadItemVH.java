/*
 * Keeps the inflated item_download binding, whose root becomes the holder's item view, together
 * with the adapter, so row code can reach both views and adapter from the holder.
 */
package downloads;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevik.pe.addons.mods.databinding.ItemDownloadBinding;
import com.dradevik.pe.addons.mods.ui.detail.adapter.DownloadAdapter;

/** One download row (item_download) and the adapter that binds it. */
public final class DownloadItemVH extends RecyclerView.ViewHolder {
    public final DownloadAdapter adapter;
    public final ItemDownloadBinding binding;

    public DownloadItemVH(DownloadAdapter adapter, ItemDownloadBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
