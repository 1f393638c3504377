/*
 * Base for list view holders whose root is a ConstraintLayout and which can show a selected state.
 */
package purchase.list;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
   public BaseViewHolder(ConstraintLayout layout) {
      super(layout);
   }

   public abstract void setSelected(boolean selected);
}
