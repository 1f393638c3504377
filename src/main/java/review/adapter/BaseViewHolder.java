/*
 * Common holder base; ReviewAdapter casts each holder it binds to this type before use.
 */
package review.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
