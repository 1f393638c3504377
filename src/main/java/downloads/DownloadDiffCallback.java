package downloads;

import androidx.recyclerview.widget.DiffUtil;

import com.dradevik.pe.addons.mods.data.model.DownloadData;

/**
 * Download rows: the same file is the same URL; a row changes when any of its data does.
 */
public final class DownloadDiffCallback extends DiffUtil.ItemCallback<DownloadData> {
    public static final DownloadDiffCallback INSTANCE = new DownloadDiffCallback();

    @Override
    public boolean areItemsTheSame(DownloadData oldItem, DownloadData newItem) {
        return oldItem.getUrl().equals(newItem.getUrl());
    }

    @Override
    public boolean areContentsTheSame(DownloadData oldItem, DownloadData newItem) {
        return oldItem.equals(newItem);
    }
}
