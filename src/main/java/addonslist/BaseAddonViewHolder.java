/*
 * Common base for row holders, so the adapter can bind any row through bind without knowing its
 * kind.
 */
package addonslist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ListItem;

public abstract class BaseAddonViewHolder extends RecyclerView.ViewHolder {
    public BaseAddonViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public abstract void bind(ListItem listItem);
}
