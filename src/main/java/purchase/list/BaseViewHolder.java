package purchase.list;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.c2_2;

public abstract class BaseViewHolder extends c2_2 {
   public BaseViewHolder(ConstraintLayout layout) {
      super(layout);
   }

   /**
    * The adapter calls this after every full bind and on a TRUE payload.
    */
   public abstract void setSelected(boolean selected);
}
