/*
 * Holds the binding for one product row, and the layout it came from decides its variant. The
 * adapter reads the variant to choose how to fill the row, and both variants share one
 * ProductItemBinding type.
 */
package purchase.list;

import com.dradevik.pe.addons.mods.databinding.ProductItemBinding;

public final class ProductViewHolder extends BaseViewHolder {
   // 0 for the regular item layout, 1 for the free-trial layout.
   public final int variant;
   public final ProductAdapter adapter;
   public final ProductItemBinding binding;

   /**
    * Used for the regular layout (view type 1) and always sets variant 0.
    */
   public ProductViewHolder(ProductAdapter adapter, ProductItemBinding binding) {
      super(binding.root);
      this.variant = 0;
      this.adapter = adapter;
      this.binding = binding;
   }

   /**
    * Used for the trial layout (view type 2); the int argument is ignored and only picks this
    * constructor, which sets variant 1.
    */
   public ProductViewHolder(ProductAdapter adapter, ProductItemBinding binding, int unused) {
      super(binding.root);
      this.variant = 1;
      this.adapter = adapter;
      this.binding = binding;
   }

   /**
    * Called on every full bind and on a selection-only payload bind.
    */
   @Override
   public final void setSelected(boolean selected) {
      int variant = this.variant;
      ProductItemBinding binding = this.binding;
      switch (variant) {
         case 0:
            binding.container.setSelected(selected);
            binding.tvProductName.setSelected(selected);
            binding.tvProductDesc.setSelected(true);
            binding.tvSalePrice.setSelected(selected);
            break;
         default:
            binding.container.setSelected(selected);
            binding.tvProductName.setSelected(selected);
            binding.tvProductDesc.setSelected(true);
            binding.tvSalePrice.setSelected(selected);
      }

   }
}
