package purchase.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import shop.Product;

/**
 * One listener class serves more than one adapter; variant decides how adapter and item are cast.
 */
public final class ItemClickListener implements View.OnClickListener {
   // Selects which click handler this instance runs.
   public final int variant;
   public final RecyclerView.Adapter adapter;
   public final Object item;
   public final int position;

   public ItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int variant) {
      this.variant = variant;
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int variant = this.variant;
      int position = this.position;
      Object item = this.item;
      RecyclerView.Adapter adapter = this.adapter;
      // Variants 0 and 1 require a ProductAdapter and a Product; any other variant requires a
      // BannerAdapter, whose click is not reached here (see below).
      switch (variant) {
         case 0: {
            ProductAdapter productAdapter = (ProductAdapter) adapter;
            Product product = (Product) item;
            // This is the position captured at bind time, not one looked up at click time.
            Integer index = position;
            productAdapter.onPurchaseListener.invoke(product, index);
            return;
         }
         case 1: {
            ProductAdapter productAdapter = (ProductAdapter) adapter;
            Product product = (Product) item;
            Integer index = position;
            productAdapter.onPurchaseListener.invoke(product, index);
            return;
         }
         default:
            // R8 merged the banner library's own item click here: it tells a listener private to
            // BannerAdapter. No banner in the app uses this class, so nothing is done.
            return;
      }
   }
}
