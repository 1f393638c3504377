/*
 * Shows purchasable products as a RecyclerView list where each item is a pair of a Product and a
 * Boolean selection flag. Each item is given a view type: 2 if the product has a free trial,
 * otherwise 1. onCreateViewHolder inflates the matching layout and wraps it in a ProductViewHolder
 * whose variant records which layout it holds. The full bind fills the name, description and price
 * texts from the product's billing details and attaches an ItemClickListener, which calls
 * onPurchaseListener with the product and position. ProductDiffCallback's Boolean payload lets the
 * payload bind refresh only the selection when just the flag changed.
 */
package purchase.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ViewFinder;

import billing.PricingKt;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

import callback.ProductClickHandler;

import kotlin.collections.CollectionsKt;
import com.dradevik.pe.addons.mods.R;

import com.dradevik.pe.addons.mods.databinding.ProductItemBinding;

import kotlin.jvm.internal.Intrinsics;

import fxc.dev.fox_billing.model.IAPProductPeriods;
import fxc.dev.fox_billing.model.IAPProductType;

import kotlin.ranges.RangesKt;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.time.DurationUnit;

import parsing.DurationParser;

import shop.Product;

import timing.Config;

/**
 * Every item must be a Pair whose first value is a Product and whose second is a Boolean, since
 * each getItem result is cast that way.
 */
public final class ProductAdapter extends ListAdapter<Pair, BaseViewHolder> {
   public final Context context;
   /**
    * ItemClickListener reads this field directly when an item is clicked.
    */
   public final ProductClickHandler onPurchaseListener;
   public final LayoutInflater inflater;

   public ProductAdapter(Context context, ProductClickHandler onPurchaseListener) {
      // The single shared ProductDiffCallback decides item identity, content equality and change
      // payloads for submitted lists.
      super(ProductDiffCallback.instance);
      this.context = context;
      this.onPurchaseListener = onPurchaseListener;
      this.inflater = LayoutInflater.from(context);
   }

   /**
    * Maps the period in two steps: null becomes -1 and any ordinal past 2 becomes 0, and both give
    * an empty string. For example, ordinal 1 becomes index 2, which picks R.string.monthly.
    */
   public static final String getPeriodName(ProductAdapter adapter, Product product) {
      IAPProductPeriods period = product.getPeriod();
      byte periodIndex;
      if (period == null) {
         periodIndex = -1;
      } else {
         // ordinals 0, 1 and 2 map to the weekly, monthly and yearly cases below
         switch (period.ordinal()) {
            case 0:
               periodIndex = 1;
               break;
            case 1:
               periodIndex = 2;
               break;
            case 2:
               periodIndex = 3;
               break;
            default:
               periodIndex = 0;
         }
      }

      Context context = adapter.context;
      String name;
      switch (periodIndex) {
         case 1:
            name = context.getString(R.string.weekly);
            break;
         case 2:
            name = context.getString(R.string.monthly);
            break;
         case 3:
            name = context.getString(R.string.yearly);
            break;
         default:
            name = "";
      }

      return name;
   }

   /**
    * Uses the same ordinal mapping as getPeriodName but returns the unit word, which fills the
    * second argument of R.string.sale_price. A null period gives an empty unit.
    */
   public static final String getPeriodUnit(ProductAdapter adapter, Product product) {
      IAPProductPeriods period = product.getPeriod();
      byte periodIndex;
      if (period == null) {
         periodIndex = -1;
      } else {
         // ordinals 0, 1 and 2 map to the week, month and year cases below
         switch (period.ordinal()) {
            case 0:
               periodIndex = 1;
               break;
            case 1:
               periodIndex = 2;
               break;
            case 2:
               periodIndex = 3;
               break;
            default:
               periodIndex = 0;
         }
      }

      Context context = adapter.context;
      String unit;
      switch (periodIndex) {
         case 1:
            unit = context.getString(R.string.week);
            break;
         case 2:
            unit = context.getString(R.string.month);
            break;
         case 3:
            unit = context.getString(R.string.year);
            break;
         default:
            unit = "";
      }

      return unit;
   }

   @Override
   public final int getItemViewType(int position) {
      // These two values are the only view types onCreateViewHolder accepts; any other value would
      // make it throw.
      return ((Product) ((Pair) this.getItem(position)).getFirst()).hasFreeTrial() ? 2 : 1;
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
      BaseViewHolder holder = (BaseViewHolder) viewHolder;
      Object item = this.getItem(position);
      Pair pair = (Pair) item;
      ProductViewHolder productHolder = (ProductViewHolder) holder;
      ProductItemBinding binding = productHolder.binding;
      Object selectedValue = pair.getSecond();
      Object productValue = pair.getFirst();
      int variant = productHolder.variant;
      // Starts true and is cleared for subscriptions and for non-subscriptions whose type is not
      // InApp.
      boolean lifetime = true;
      ProductAdapter adapter = productHolder.adapter;
      switch (variant) {
         case 0: {
            Product product = (Product) productValue;
            boolean selected = (Boolean) selectedValue;
            // The listener captures the position passed to this bind.
            binding.container.setOnClickListener(new ItemClickListener(adapter, product, position, 0));
            // a one-time in-app product that is not a subscription is shown as lifetime
            if (!product.isSubscription) {
               IAPProductType inApp = IAPProductType.InApp;
               if (product.type != inApp) {
                  lifetime = false;
               }
            } else {
               lifetime = false;
            }

            TextView priceView = binding.tvSalePrice;
            TextView descView = binding.tvProductDesc;
            TextView nameView = binding.tvProductName;
            ProductDetails pricing = product.details;
            // If the details or the one-time offer are null, the three texts are not set here, so
            // a reused holder keeps its previous text.
            if (lifetime) {
               if (pricing != null) {
                  OneTimePurchaseOfferDetails oneTimePrice = pricing.getOneTimePurchaseOfferDetails();
                  if (oneTimePrice != null) {
                     String formattedPrice = oneTimePrice.getFormattedPrice();
                     nameView.setText(adapter.context.getResources().getString(R.string.lifetime));
                     descView.setText(adapter.context.getResources().getString(R.string.lifetime_description));
                     priceView.setText(formattedPrice);
                  }
               }
            } else if (pricing != null) {
               // The subscription path needs both the offer and the first pricing phase chosen by
               // PricingKt; if either is null, no text is written.
               SubscriptionOfferDetails offer = PricingKt.getOffer(pricing);
               if (offer != null) {
                  PricingPhase phase = PricingKt.getFirstPhase(offer);
                  if (phase != null) {
                     // Holds the formatted phase price and the period unit in the order
                     // R.string.sale_price expects them.
                     Object[] formatArgs = new Object[2];
                     formatArgs[0] = phase.getFormattedPrice();
                     nameView.setText(getPeriodName(adapter, product));
                     Context context = adapter.context;
                     descView.setText(context.getResources().getString(R.string.cancel_anytime));
                     Resources resources = context.getResources();
                     formatArgs[1] = getPeriodUnit(adapter, product);
                     priceView.setText(resources.getString(R.string.sale_price, formatArgs));
                  }
               }
            }

            // Selection is applied on every full bind, even when no text could be set.
            holder.setSelected(selected);
            break;
         }
         default: {
            Product product = (Product) productValue;
            boolean selected = (Boolean) selectedValue;
            // Variant 1 of the listener runs the same purchase callback as variant 0.
            binding.container.setOnClickListener(new ItemClickListener(adapter, product, position, 1));
            ProductDetails pricing = product.details;
            if (pricing != null) {
               SubscriptionOfferDetails offer = PricingKt.getOffer(pricing);
               if (offer != null) {
                  PricingPhase phase = PricingKt.getFirstPhase(offer);
                  if (phase != null) {
                     String formattedPrice = phase.getFormattedPrice();
                     String periodName = getPeriodName(adapter, product);
                     binding.tvProductName.setText(periodName);
                     Context context = adapter.context;
                     Resources resources = context.getResources();
                     Object[] formatArgs = new Object[1];
                     // Filled by the labeled block below: a full chain of non-null values yields
                     // the first phase's length in days, and every other path falls through to 0.
                     int trialDays;
                     // length of the first pricing phase of the first offer, in whole days
                     computeTrialDays: {
                        if (product.hasFreeTrial()) {
                           ProductDetails trialPricing = product.details;
                           if (trialPricing != null) {
                              List offers = trialPricing.getSubscriptionOfferDetails();
                              if (offers != null) {
                                 SubscriptionOfferDetails firstOffer = (SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
                                 if (firstOffer != null) {
                                    ProductDetails.PricingPhases phaseList = firstOffer.getPricingPhases();
                                    if (phaseList != null) {
                                       List phases = phaseList.getPricingPhaseList();
                                       if (phases != null) {
                                          PricingPhase firstPhase = (PricingPhase) CollectionsKt.firstOrNull((List) phases);
                                          if (firstPhase != null) {
                                             String billingPeriod = firstPhase.getBillingPeriod();
                                             if (billingPeriod != null) {
                                                // reading this static field initializes Config
                                                int initFlag = Config.initFlag;
                                                Config trialDuration = null;
                                                try {
                                                   // If the billing period is rejected with
                                                   // IllegalArgumentException, trialDuration stays null
                                                   // and the trial is shown as 0 days instead of the
                                                   // bind failing.
                                                   long rawValue = DurationParser.parseIsoDuration(billingPeriod);
                                                   trialDuration = new Config(rawValue);
                                                } catch (IllegalArgumentException e) {
                                                }

                                                if (trialDuration != null) {
                                                   DurationUnit unit = DurationUnit.DAYS;
                                                   // The day count is a long, so it is clamped to the
                                                   // int range before the cast; for example, 3000000000
                                                   // becomes 2147483647 rather than wrapping to a
                                                   // negative number.
                                                   trialDays = (int) RangesKt.coerceIn(Config.valueIn(trialDuration.value, unit), -2147483648L, 2147483647L);
                                                   break computeTrialDays;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }

                        // Reached when the product has no free trial or when any step of the
                        // lookup is null or fails.
                        trialDays = 0;
                     }

                     formatArgs[0] = trialDays;
                     String description = resources.getString(R.string.free_trial_description, formatArgs);
                     binding.tvProductDesc.setText(description);
                     // The price line uses the same sale_price format as the regular layout, with
                     // the formatted price and the period unit.
                     String salePrice = context.getResources().getString(R.string.sale_price, formattedPrice, getPeriodUnit(adapter, product));
                     binding.tvSalePrice.setText(salePrice);
                  }
               }
            }

            holder.setSelected(selected);
            break;
         }
      }
   }

   @Override
   public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Defaults to the last ID checked, so it is already correct when only the price view is
      // missing; the branches below overwrite it when an earlier lookup fails.
      int missingId = R.id.tvSalePrice;
      LayoutInflater inflater = this.inflater;
      // View type 1 uses the regular layout, 2 uses the trial layout, and any other value throws
      // IllegalStateException.
      if (viewType != 1) {
         if (viewType != 2) {
            StringBuilder message = new StringBuilder("Unknown view type: ");
            message.append(viewType);
            throw new IllegalStateException(message.toString());
         }

         // attachToRoot is false because RecyclerView attaches item views itself.
         View trialView = inflater.inflate(R.layout.item_purchase_trial, parent, false);
         ConstraintLayout trialLayout = (ConstraintLayout) trialView;
         // The description, name and price views are checked in that order, so the first one
         // missing is the one named in the exception.
         TextView trialDesc = (TextView) ViewFinder.findChildViewById(R.id.tvProductDesc, trialView);
         if (trialDesc != null) {
            TextView trialName = (TextView) ViewFinder.findChildViewById(R.id.tvProductName, trialView);
            if (trialName != null) {
               TextView trialPrice = (TextView) ViewFinder.findChildViewById(R.id.tvSalePrice, trialView);
               if (trialPrice != null) {
                  ProductItemBinding binding = ProductItemBinding.bind(trialLayout);
                  // The three-argument constructor gives variant 1, which selects the trial branch
                  // in onBindViewHolder.
                  return new ProductViewHolder(this, binding, 0);
               }
            } else {
               missingId = R.id.tvProductName;
            }
         } else {
            missingId = R.id.tvProductDesc;
         }

         StringBuilder trialMessage = new StringBuilder("Missing required view with ID: ");
         // getResourceName gives the full resource name of the missing ID for the message.
         trialMessage.append(trialView.getResources().getResourceName(missingId));
         throw new NullPointerException(trialMessage.toString());
      } else {
         View itemView = inflater.inflate(R.layout.item_purchase, parent, false);
         ConstraintLayout itemLayout = (ConstraintLayout) itemView;
         TextView itemDesc = (TextView) ViewFinder.findChildViewById(R.id.tvProductDesc, itemView);
         if (itemDesc != null) {
            TextView itemName = (TextView) ViewFinder.findChildViewById(R.id.tvProductName, itemView);
            if (itemName != null) {
               TextView itemPrice = (TextView) ViewFinder.findChildViewById(R.id.tvSalePrice, itemView);
               if (itemPrice != null) {
                  ProductItemBinding binding = ProductItemBinding.bind(itemLayout);
                  // The two-argument constructor gives variant 0, which selects the regular branch
                  // in onBindViewHolder.
                  return new ProductViewHolder(this, binding);
               }
            } else {
               missingId = R.id.tvProductName;
            }
         } else {
            missingId = R.id.tvProductDesc;
         }

         StringBuilder itemMessage = new StringBuilder("Missing required view with ID: ");
         itemMessage.append(itemView.getResources().getResourceName(missingId));
         throw new NullPointerException(itemMessage.toString());
      }
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder viewHolder, int position, List payloads) {
      BaseViewHolder holder = (BaseViewHolder) viewHolder;
      if (payloads.isEmpty()) {
         super.onBindViewHolder(holder, position, payloads);
      } else if (Intrinsics.areEqual(payloads.get(0), Boolean.TRUE)) {
         holder.setSelected(((Boolean) ((Pair) this.getItem(position)).getSecond()).booleanValue());
      }

   }
}
