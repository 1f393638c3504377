/*
 * Shows a list of downloadable files as rows, each with a title, a size or installed label and a
 * progress bar. Rows come from the list passed to submit and are diffed off the main thread.
 * onCreateViewHolder inflates and checks the row layout. onBindViewHolder fills a row from the
 * item at that position and hands the views to an ItemDownload, along with a listener built from
 * the adapter and the item. Each row's look and label switch on whether the file is already
 * downloaded.
 */
package com.dradevik.pe.addons.mods.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

import com.dradevik.pe.addons.mods.utils.FileSize;
import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.DownloadData;
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity;
import com.dradevik.pe.addons.mods.utils.install.ItemDownload;

import downloads.DownloadDiffCallback;
import downloads.DownloadItemVH;

import kotlin.jvm.internal.Intrinsics;

import com.dradevik.pe.addons.mods.extensions.ViewExtensions;

import dispatch.BackgroundDispatcher;

import kotlin.jvm.functions.Function1;

import app.ads.ViewFinder;

import com.dradevik.pe.addons.mods.databinding.ItemDownloadBinding;

import androidx.core.content.ContextCompat;

public final class DownloadAdapter extends ListAdapter<DownloadData, DownloadItemVH> {

    /**
     * Install callback, kept on the adapter; this class never calls it itself and only passes the
     * adapter to the row listeners it creates.
     */
    public final Function1<DownloadData, kotlin.Unit> onInstallClick;

    /**
     * Callback for a finished download, held the same way; the listener given to
     * ItemDownload.subscribe receives this adapter and the row's item.
     */
    public final Function1<DownloadData, kotlin.Unit> onItemDownloaded;

    /**
     * The activity passed in; binding uses it to load drawables, colours and strings.
     */
    public final Context context;

    public DownloadAdapter(DetailActivity context, Function1<DownloadData, kotlin.Unit> onInstallClick, Function1<DownloadData, kotlin.Unit> onItemDownloaded) {
        // Diffs run on the app's one background thread, so successive list updates run one at a
        // time.
        super(new AsyncDifferConfig.Builder<>(DownloadDiffCallback.INSTANCE)
                .setBackgroundThreadExecutor(BackgroundDispatcher.Companion.getInstance())
                .build());
        // Throws at once on a null activity, after the differ has been set up by super.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.onInstallClick = onInstallClick;
        this.onItemDownloaded = onItemDownloaded;
    }

    /** Shows these files, diffed against the current rows. */
    public void submit(java.util.List<DownloadData> downloads) {
        submitList(downloads);
    }


    @NonNull
    @Override
    public DownloadItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_download, parent, false);

        // missingId always holds the ID about to be checked, so a failed lookup names that view;
        // e.g. with progressBar found and rlMore absent, the error names rlMore.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
        if (progressBar != null) {
            missingId = R.id.rlMore;
            RelativeLayout rlMore = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlMore, view);
            if (rlMore != null) {
                missingId = R.id.tvDownload;
                TextView tvDownload = (TextView) ViewFinder.findChildViewById(R.id.tvDownload, view);
                if (tvDownload != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, view);
                    if (tvTitle != null) {
                        // All four views were found, so the root can be bound; the layout's root
                        // must be a ConstraintLayout or this cast fails.
                        ConstraintLayout root = (ConstraintLayout) view;
                        ItemDownloadBinding binding =
                                ItemDownloadBinding.bind(root);
                        return new DownloadItemVH(this, binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadItemVH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the list the differ currently shows, so position must lie within it.
        DownloadData downloadData = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(downloadData, "get(...)");
        ItemDownloadBinding binding = holder.binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        DownloadAdapter adapter = holder.adapter;
        // The click handler is replaced on every bind, so a recycled row never keeps the listener
        // of its previous item.
        ViewExtensions.setSafeClickListener(root, new DownloadAdapterVhOnInstallClick(adapter, downloadData));
        String title = downloadData.getTitle();
        ((TextView) binding.tvTitle).setText(title == null ? "" : title);
        TextView tvDownload = binding.tvDownload;
        // A file not yet downloaded gets the install background and accent text; a downloaded one
        // gets the installed background and primary text.
        if (!downloadData.isDownloaded()) {
            ((RelativeLayout) binding.rlMore).setBackground(
                    ContextCompat.getDrawable(adapter.context, R.drawable.bg_install));
            tvDownload.setTextColor(ContextCompat.getColor(adapter.context, R.color.colorAccent));
        } else {
            ((RelativeLayout) binding.rlMore).setBackground(
                    ContextCompat.getDrawable(adapter.context, R.drawable.bg_installed));
            tvDownload.setTextColor(ContextCompat.getColor(adapter.context, R.color.colorPrimary));
        }

        ItemDownload itemDownload = new ItemDownload(downloadData);
        ProgressBar progressBar = (ProgressBar) binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        Intrinsics.checkNotNullExpressionValue(tvDownload, "tvDownload");
        String label;
        // An undownloaded file shows the install string filled with FileSize.toMb of its length; a
        // downloaded one shows the fixed installed string.
        if (!downloadData.isDownloaded()) {
            label = adapter.context.getString(R.string.install_s, FileSize.toMb(downloadData.getLength()));
        } else {
            label = adapter.context.getString(R.string.installed);
        }
        Intrinsics.checkNotNull(label);
        RelativeLayout rlMore = (RelativeLayout) binding.rlMore;
        Intrinsics.checkNotNullExpressionValue(rlMore, "rlMore");
        // A new ItemDownload is made on each bind and given the views, the label, the context and
        // a listener carrying the adapter and this row's item.
        itemDownload.subscribe(
                progressBar, tvDownload, label, adapter.context, rlMore,
                new DownloadAdapterVhOnItemDownloaded(adapter, downloadData)
        );
    }
}
