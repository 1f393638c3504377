package purchase.list;

import androidx.recyclerview.widget.t_2;

import hilt.c_2;

import kotlin.Pair;

import shop.Product;

public final class ProductDiffCallback extends t_2 {
   /**
    * One shared instance is enough because the class holds no state.
    */
   public static final ProductDiffCallback instance = new ProductDiffCallback();

   // Same contents: product and selection flag are equal.
   @Override
   public final boolean a(Object oldItem, Object newItem) {
      // Every item must be a Pair, or these casts throw ClassCastException.
      Pair oldPair = (Pair) oldItem;
      Pair newPair = (Pair) newItem;
      boolean same;
      if (c_2.f(oldPair, newPair)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   // Same item: both products share an id.
   @Override
   public final boolean b(Object oldItem, Object newItem) {
      Pair oldPair = (Pair) oldItem;
      Pair newPair = (Pair) newItem;
      boolean same;
      // Each pair must hold a Product in this slot, or the cast throws; only the ids are compared
      // here.
      if (c_2.f(((Product) oldPair.b).id, ((Product) newPair.b).id)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   // Payload: whether the selection flag changed.
   @Override
   public final Object c(Object oldItem, Object newItem) {
      Pair oldPair = (Pair) oldItem;
      Pair newPair = (Pair) newItem;
      boolean selectionChanged;
      // Unboxing throws NullPointerException if either flag is null. The result is never null, and
      // ProductAdapter compares it with TRUE.
      if (((Boolean) oldPair.c).booleanValue() != ((Boolean) newPair.c).booleanValue()) {
         selectionChanged = true;
      } else {
         selectionChanged = false;
      }

      return selectionChanged;
   }
}
