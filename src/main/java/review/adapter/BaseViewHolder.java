package review.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.c2_2;

/**
 * Common supertype, so the adapter can cast any holder it receives.
 */
public abstract class BaseViewHolder extends c2_2 {
    public BaseViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
