/*
 * Shows reviews mixed with native ads in a RecyclerView list of ListItems. getItemViewType asks
 * each item for its type. onCreateViewHolder builds a review row for type 1 and an ad row for type
 * 2, medium or small depending on compactAds. onBindViewHolder then fills each row according to
 * the holder's own tag. List updates are diffed off the main thread with ReviewDiffCallback, and
 * Glide loads avatars with the activity given at construction.
 */
package review.adapter;

import ads.NativeAdPopulator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ListItem;
import app.ads.NativeAdItem;
import app.ads.ValueItem;
import app.ads.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.data.model.Review;
import com.dradevik.pe.addons.mods.ui.review.ReviewActivity;

import com.dradevik.pe.addons.mods.databinding.ItemAdMediumBinding;
import com.dradevik.pe.addons.mods.databinding.ItemReviewBinding;
import com.dradevik.pe.addons.mods.databinding.SmallAdBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import dispatch.BackgroundDispatcher;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class ReviewAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    /**
     * Fixed per adapter: true gives every ad row the small layout, false the medium one.
     */
    public final boolean compactAds;
    /**
     * The ReviewActivity passed in; each review row reaches it through its holder's owner to start
     * Glide.
     */
    public final Context context;

    public ReviewAdapter(ReviewActivity reviewActivity, boolean compactAds) {
        // withExecutor runs inside the super call, before any field is set, so it has to be static
        // and can only use its arguments.
        super(withExecutor(new AsyncDifferConfig.Builder<ListItem>(ReviewDiffCallback.INSTANCE), reviewActivity).build());
        this.context = reviewActivity;
        this.compactAds = compactAds;
    }

    // Diffs are computed on the app's one background thread.
    private static AsyncDifferConfig.Builder<ListItem> withExecutor(AsyncDifferConfig.Builder<ListItem> builder, ReviewActivity context) {
        // A null activity throws here, before the differ config is built.
        Intrinsics.checkNotNullParameter(context, "context");
        builder.setBackgroundThreadExecutor(BackgroundDispatcher.Companion.getInstance());
        return builder;
    }

    @Override
    public final int getItemViewType(int position) {
        // The item picks its own view type; onCreateViewHolder accepts only 1 and 2 and throws on
        // any other value.
        return ((ListItem) getItem(position)).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ListItem listItem = (ListItem) item;
        ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
        // The holder's tag is numbered differently from the adapter view type: review rows are
        // created for type 1 but tagged 2, and medium ad rows are created for type 2 but tagged 1.
        // Example: type 2 with compactAds false yields a tag 1 holder, so case 1 below binds it.
        int viewType = itemViewHolder.viewType;
        ViewBinding viewBinding = itemViewHolder.binding;
        switch (viewType) {
            case 0:
                // An ad row whose current item is not a NativeAdItem is left untouched and keeps
                // whatever it showed before.
                if (listItem instanceof NativeAdItem) {
                    NativeAdItem nativeAdItem = (NativeAdItem) listItem;
                    NativeAdView nativeAdView = (NativeAdView) ((SmallAdBinding) viewBinding).nativeAdView;
                    Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");
                    NativeAdPopulator.populate(nativeAdItem.nativeAd, nativeAdView);
                    return;
                }
                return;
            case 1:
                if (listItem instanceof NativeAdItem) {
                    NativeAdItem nativeAdItem = (NativeAdItem) listItem;
                    NativeAdView nativeAdView = (NativeAdView) ((ItemAdMediumBinding) viewBinding).nativeAdView;
                    Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");
                    NativeAdPopulator.populate(nativeAdItem.nativeAd, nativeAdView);
                    return;
                }
                return;
            default:
                // Tag 2 holders are only made from an ItemReviewBinding, so this cast holds for
                // review rows.
                ItemReviewBinding reviewBinding = (ItemReviewBinding) viewBinding;
                if (listItem instanceof ValueItem) {
                    // The ValueItem's payload must be a Review, or this cast throws
                    // ClassCastException.
                    Review review = (Review) ((ValueItem) listItem).item;
                    Context context = itemViewHolder.owner.context;
                    RequestManager requestManager = Glide.with(context);
                    String url = review.getUser().getProfilePicture().getUrl();
                    // Glide shows ic_user while the avatar loads and crops the picture to a
                    // circle.
                    requestManager.load(url).circleCrop().placeholder(R.drawable.ic_user).into(reviewBinding.imgAvatar);
                    long time = review.getTime();
                    String formattedTime = "";
                    // If building or formatting the date throws, the exception is swallowed and
                    // formattedTime stays empty, so tvTime is cleared instead of the bind failing.
                    try {
                        Date date = new Date(time);
                        // getTime is taken as milliseconds since the epoch; the text uses the
                        // device's default locale and time zone, giving a short month name, a
                        // two-digit day and a four-digit year.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                        String format = simpleDateFormat.format(date);
                        Intrinsics.checkNotNull(format);
                        formattedTime = format;
                    } catch (Exception e) {
                    }
                    reviewBinding.tvTime.setText(formattedTime);
                    String username = review.getUser().getUsername();
                    reviewBinding.tvUsername.setText(username);
                    float rate = review.getRate();
                    reviewBinding.ratingBar.setRating(rate);
                    reviewBinding.tvComment.setText(review.getText());
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 1 makes a review row (built after this block), 2 an ad row, and anything else
        // throws.
        if (viewType != 1) {
            if (viewType == 2) {
                // With compactAds false, the medium layout is inflated and its children are
                // checked by hand; with true, the small layout comes from SmallAdBinding.inflate.
                if (!this.compactAds) {
                    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_medium, viewGroup, false);
                    // missingId is moved forward before each lookup, so when a check fails it
                    // names the view not found. Example: if ad_body is absent, missingId is
                    // ad_body when the nesting falls through, and the exception reports that
                    // resource name.
                    int missingId = R.id.ad_app_icon;
                    ImageView adAppIcon = (ImageView) ViewFinder.findChildViewById(R.id.ad_app_icon, inflate);
                    if (adAppIcon != null) {
                        missingId = R.id.ad_body;
                        TextView adBody = (TextView) ViewFinder.findChildViewById(R.id.ad_body, inflate);
                        if (adBody != null) {
                            missingId = R.id.ad_call_to_action;
                            TextView adCallToAction = (TextView) ViewFinder.findChildViewById(R.id.ad_call_to_action, inflate);
                            if (adCallToAction != null) {
                                missingId = R.id.ad_headline;
                                TextView adHeadline = (TextView) ViewFinder.findChildViewById(R.id.ad_headline, inflate);
                                if (adHeadline != null) {
                                    missingId = R.id.cv_app_icon;
                                    // cv_app_icon, lnAdHeadline and lnNativeAds are only tested
                                    // for presence; their references are not kept.
                                    if (((CardView) ViewFinder.findChildViewById(R.id.cv_app_icon, inflate)) != null) {
                                        missingId = R.id.lnAdHeadline;
                                        if (((LinearLayout) ViewFinder.findChildViewById(R.id.lnAdHeadline, inflate)) != null) {
                                            missingId = R.id.lnNativeAds;
                                            if (((LinearLayout) ViewFinder.findChildViewById(R.id.lnNativeAds, inflate)) != null) {
                                                // The medium layout's root must be a NativeAdView,
                                                // or this cast throws ClassCastException.
                                                NativeAdView nativeAdView = (NativeAdView) inflate;
                                                missingId = R.id.tv_ad;
                                                TextView tvAd = (TextView) ViewFinder.findChildViewById(R.id.tv_ad, inflate);
                                                if (tvAd != null) {
                                                    // The medium ad layout is stored in a
                                                    // ItemAdMediumBinding, so the holder tags it 1.
                                                    return new ItemViewHolder(this, ItemAdMediumBinding.bind(nativeAdView));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any lookup in the chain above returns null.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                SmallAdBinding smallAdBinding = SmallAdBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                // This holder is tagged 0, so case 0 of onBindViewHolder binds it.
                return new ItemViewHolder(this, smallAdBinding);
            }
            // Any type other than 1 or 2, 0 included, ends here.
            throw new IllegalStateException(("Unknown view type: " + viewType).toString());
        }
        // Review row: its five child views are checked in order with the same missingId scheme as
        // the medium ad layout.
        View reviewView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_review, viewGroup, false);
        int missingId = R.id.imgAvatar;
        ImageView imgAvatar = (ImageView) ViewFinder.findChildViewById(R.id.imgAvatar, reviewView);
        if (imgAvatar != null) {
            missingId = R.id.ratingBar;
            RatingBar ratingBar = (RatingBar) ViewFinder.findChildViewById(R.id.ratingBar, reviewView);
            if (ratingBar != null) {
                missingId = R.id.tvComment;
                TextView tvComment = (TextView) ViewFinder.findChildViewById(R.id.tvComment, reviewView);
                if (tvComment != null) {
                    missingId = R.id.tvTime;
                    TextView tvTime = (TextView) ViewFinder.findChildViewById(R.id.tvTime, reviewView);
                    if (tvTime != null) {
                        missingId = R.id.tvUsername;
                        TextView tvUsername = (TextView) ViewFinder.findChildViewById(R.id.tvUsername, reviewView);
                        if (tvUsername != null) {
                            // The item_review root must be a ConstraintLayout for this cast.
                            ConstraintLayout root = (ConstraintLayout) reviewView;
                            // The local references found above are not passed on; they serve only
                            // the null checks.
                            ItemReviewBinding reviewBinding = ItemReviewBinding.bind(root);
                            return new ItemViewHolder(this, reviewBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(reviewView.getResources().getResourceName(missingId)));
    }
}
