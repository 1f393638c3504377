/*
 * Tells the product list how to compare Product and selection pairs, so that a change in selection
 * alone can be applied as a light update.
 */
package purchase.list;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import shop.Product;

public final class ProductDiffCallback extends DiffUtil.ItemCallback {
   /**
    * A single stateless instance passed to every ProductAdapter.
    */
   public static final ProductDiffCallback instance = new ProductDiffCallback();

   // Same contents: product and selection flag are equal.
   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      Pair oldPair = (Pair) oldItem;
      Pair newPair = (Pair) newItem;
      boolean same;
      if (Intrinsics.areEqual(oldPair, newPair)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   // Same item: both products share an id.
   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      Pair oldPair = (Pair) oldItem;
      Pair newPair = (Pair) newItem;
      boolean same;
      if (Intrinsics.areEqual(((Product) oldPair.getFirst()).id, ((Product) newPair.getFirst()).id)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   // Payload: whether the selection flag changed.
   @Override
   public final Object getChangePayload(Object oldItem, Object newItem) {
      // This is called only for items that share an id but differ in content. A TRUE result makes
      // the adapter's payload bind update just the selection state.
      Pair oldPair = (Pair) oldItem;
      Pair newPair = (Pair) newItem;
      boolean selectionChanged;
      if (((Boolean) oldPair.getSecond()).booleanValue() != ((Boolean) newPair.getSecond()).booleanValue()) {
         selectionChanged = true;
      } else {
         selectionChanged = false;
      }

      return selectionChanged;
   }
}
