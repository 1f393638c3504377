/*
 * Shows a paged list of addon rows mixed with native ad rows in a RecyclerView. Callers pass pages
 * to submitAddons, which builds a new list from the committed one and hands it to ListAdapter.
 * AddonDiffCallback then diffs it on the shared background executor, and after the commit UiTask
 * runs the optional onListChanged hook. View type 2 is paired with NativeAdViewHolder and 1 with
 * AddonViewHolder, and each holder's bind draws its row. A favorite toggle reaches the screen
 * through the payload bind, which only swaps the heart icon.
 */
package addonslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.Addon;
import com.dradevik.pe.addons.mods.ui.adapter.AddonViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import dispatch.BackgroundDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ads.ListItem;
import app.ads.ValueItem;
import app.ads.ViewFinder;

import com.dradevik.pe.addons.mods.databinding.AddonItemBinding;
import com.dradevik.pe.addons.mods.databinding.NativeAdBinding;

public final class AddonsAdapter extends ListAdapter<ListItem, BaseAddonViewHolder> {
    public final Context context;

    /**
     * Raw Kotlin one-argument functions for row clicks, stored as given with no null check here.
     */
    public final Function1 onAddonClick;
    public final Function1 onReviewClick;
    public final Function1 onFavoriteClick;
    /**
     * May be null. The four-argument constructor passes null, and UiTask then does nothing after a
     * commit.
     */
    public final Function0 onListChanged;

    /**
     * Convenience form that has no list-change hook.
     */
    public AddonsAdapter(Context context, Function1 addonClick, Function1 reviewClick, Function1 favoriteClick) {
        this(context, addonClick, reviewClick, favoriteClick, null);
    }

    public AddonsAdapter(Context context, Function1 addonClick, Function1 reviewClick, Function1 favoriteClick, Function0 listChanged) {
        // The differ config must be built before any field is set, because super has to run first.
        // createConfigBuilder is static so it can be called in this position.
        super(createConfigBuilder().build());
        this.context = context;
        onAddonClick = addonClick;
        onReviewClick = reviewClick;
        onFavoriteClick = favoriteClick;
        onListChanged = listChanged;
    }

    // Diffing runs on a dedicated background thread.
    private static AsyncDifferConfig.Builder<ListItem> createConfigBuilder() {
        // The callback singleton keeps no state, so every adapter can share it.
        AsyncDifferConfig.Builder<ListItem> builder = new AsyncDifferConfig.Builder<>(AddonDiffCallback.INSTANCE);
        // A single thread computes diffs one at a time, in submission order. Every adapter shares
        // the app's one background thread.
        builder.setBackgroundThreadExecutor(BackgroundDispatcher.Companion.getInstance());
        return builder;
    }

    /**
     * Copies the committed list because getCurrentList is read-only and ListAdapter ignores a
     * submit of the same list instance. Page 0 starts over, while any other page appends without
     * its number being checked, so callers submit pages in order, once each. For example, 20 rows
     * on screen plus page 1 of 20 rows gives 40, while page 0 of 20 rows gives 20.
     */
    public final void submitAddons(int page, List addons) {
        Intrinsics.checkNotNullParameter(addons, "addons");
        List currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        List list = CollectionsKt.toMutableList((Collection) currentList);
        if (page == 0) {
            list.clear();
        }
        list.addAll((Collection) addons);
        // UiTask with id 0 is the commit callback. It runs after the differ has applied this list
        // and then calls onListChanged.
        submitList(list, new UiTask(this, 0));
    }

    /** Page 0: the list shown is replaced by these items (FavoritesFragment). */
    public final void submitAddons(List addons) {
        submitAddons(0, addons);
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final int getItemViewType(int position) {
        // The row's own view type picks the holder. It must be 1 for addons or 2 for ads, or
        // onCreateViewHolder throws.
        ListItem listItem = (ListItem) getItem(position);
        return listItem.getViewType();
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(BaseAddonViewHolder viewHolder, int position) {
        BaseAddonViewHolder holder = (BaseAddonViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each holder's bind checks the item type itself, so this call does not branch on view
        // type.
        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        holder.bind((ListItem) obj);
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final BaseAddonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // 2 is the view type ad rows report, and 1 below is the addon row.
        int VIEW_TYPE_ADS = 2;
        if (viewType == VIEW_TYPE_ADS) {
            return new NativeAdViewHolder(NativeAdBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        // Any other view type means getViewType and this method disagree, so creation fails
        // instead of returning a holder that cannot bind.
        if (viewType != 1) {
            StringBuilder sb = new StringBuilder("Unknown view type: ");
            sb.append(viewType);
            throw new IllegalStateException(sb.toString().toString());
        }
        // The row is inflated against the parent to get its layout params but is not attached,
        // because RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addon_item, viewGroup, false);
        // missingId tracks the id being checked, so the error below names the first missing view. Every
        // view looked up must exist in addon_item, including those not passed to the binding.
        int missingId = R.id.cardViewImage;
        CardView cardViewImage = (CardView) ViewFinder.findChildViewById(R.id.cardViewImage, inflate);
        if (cardViewImage != null) {
            missingId = R.id.imgAddons;
            ImageView imgAddons = (ImageView) ViewFinder.findChildViewById(R.id.imgAddons, inflate);
            if (imgAddons != null) {
                missingId = R.id.imgComment;
                ImageView imgComment = (ImageView) ViewFinder.findChildViewById(R.id.imgComment, inflate);
                if (imgComment != null) {
                    missingId = R.id.imgDownload;
                    ImageView imgDownload = (ImageView) ViewFinder.findChildViewById(R.id.imgDownload, inflate);
                    if (imgDownload != null) {
                        missingId = R.id.imgHeart;
                        ImageView imgHeart = (ImageView) ViewFinder.findChildViewById(R.id.imgHeart, inflate);
                        if (imgHeart != null) {
                            missingId = R.id.llDownload;
                            ConstraintLayout llDownload = (ConstraintLayout) ViewFinder.findChildViewById(R.id.llDownload, inflate);
                            if (llDownload != null) {
                                missingId = R.id.llInfo;
                                LinearLayout llInfo = (LinearLayout) ViewFinder.findChildViewById(R.id.llInfo, inflate);
                                if (llInfo != null) {
                                    missingId = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, inflate);
                                    if (progressBar != null) {
                                        missingId = R.id.ratingBar;
                                        RatingBar ratingBar = (RatingBar) ViewFinder.findChildViewById(R.id.ratingBar, inflate);
                                        if (ratingBar != null) {
                                            missingId = R.id.rlComments;
                                            RelativeLayout rlComments = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlComments, inflate);
                                            if (rlComments != null) {
                                                missingId = R.id.rlFavorites;
                                                RelativeLayout rlFavorites = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlFavorites, inflate);
                                                if (rlFavorites != null) {
                                                    missingId = R.id.rlMore;
                                                    RelativeLayout rlMore = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlMore, inflate);
                                                    if (rlMore != null) {
                                                        missingId = R.id.rlRate;
                                                        RelativeLayout rlRate = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlRate, inflate);
                                                        if (rlRate != null) {
                                                            missingId = R.id.tvCountComment;
                                                            TextView tvCountComment = (TextView) ViewFinder.findChildViewById(R.id.tvCountComment, inflate);
                                                            if (tvCountComment != null) {
                                                                missingId = R.id.tvCountHeart;
                                                                TextView tvCountHeart = (TextView) ViewFinder.findChildViewById(R.id.tvCountHeart, inflate);
                                                                if (tvCountHeart != null) {
                                                                    missingId = R.id.tvCountRate;
                                                                    TextView tvCountRate = (TextView) ViewFinder.findChildViewById(R.id.tvCountRate, inflate);
                                                                    if (tvCountRate != null) {
                                                                        missingId = R.id.tvDownload;
                                                                        TextView tvDownload = (TextView) ViewFinder.findChildViewById(R.id.tvDownload, inflate);
                                                                        if (tvDownload != null) {
                                                                            missingId = R.id.tvKind;
                                                                            TextView tvKind = (TextView) ViewFinder.findChildViewById(R.id.tvKind, inflate);
                                                                            if (tvKind != null) {
                                                                                missingId = R.id.tvName;
                                                                                TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, inflate);
                                                                                if (tvName != null) {
                                                                                    missingId = R.id.viewCenter;
                                                                                    View viewCenter = ViewFinder.findChildViewById(R.id.viewCenter, inflate);
                                                                                    if (viewCenter != null) {
                                                                                        // Reached only when every view looked up above
                                                                                        // exists. The root is cast to LinearLayout, so the
                                                                                        // root of addon_item must be one. The new holder is
                                                                                        // also handed this adapter.
                                                                                        return new AddonViewHolder(this, AddonItemBinding.bind((LinearLayout) inflate));
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A failed lookup falls through to here with missingId still holding that view's id. For
        // example, if imgHeart is absent, the message ends with the full resource name of
        // imgHeart.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException(("Missing required view with ID: ".concat(resourceName)));
    }

    @Override
    public final void onBindViewHolder(BaseAddonViewHolder viewHolder, int position, List list) {
        BaseAddonViewHolder holder = (BaseAddonViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // No payload means a full rebind, and super routes it to the two-argument onBindViewHolder
        // above.
        if (list.isEmpty()) {
            super.onBindViewHolder(holder, position, list);
            return;
        }
        // Only the first payload is read. TRUE, which AddonDiffCallback sends when favorite state
        // changed, redraws the heart icon alone. Any other payload binds the whole row.
        if (Intrinsics.areEqual(list.get(0), Boolean.TRUE)) {
            // The item is read again at bind time, so the heart shows the favorite state of the
            // committed list.
            ListItem listItem = (ListItem) getItem(position);
            // For an ad row or a holder of another type, nothing is drawn and the row keeps its
            // old contents.
            if ((listItem instanceof ValueItem) && (holder instanceof AddonViewHolder)) {
                AddonViewHolder addonViewHolder = (AddonViewHolder) holder;
                Addon addon = (Addon) ((ValueItem) listItem).item;
                if (!addon.isFavorite()) {
                    addonViewHolder.binding.imgHeart.setImageResource(R.drawable.ic_heart_default);
                } else {
                    addonViewHolder.binding.imgHeart.setImageResource(R.drawable.ic_heart_selected);
                }
            }
        } else {
            // A FALSE payload, sent when the addon changed but its favorite state did not, ends up
            // here and rebinds the whole row.
            super.onBindViewHolder(holder, position, list);
        }
    }
}
