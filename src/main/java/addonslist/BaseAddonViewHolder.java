package addonslist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.c2_2;

import app.ads.ListItem;

/**
 * Common base so the adapter can bind any row through one call.
 */
public abstract class BaseAddonViewHolder extends c2_2 {
    public BaseAddonViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public abstract void bind(ListItem listItem);
}
