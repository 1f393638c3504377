package queries;

import androidx.recyclerview.widget.DiffUtil;

import com.dradevik.pe.addons.mods.data.model.QueryAddon;

/**
 * Recent queries are identified by their word, which is all they hold. Stateless: one INSTANCE.
 */
public final class QueryDiffCallback extends DiffUtil.ItemCallback<QueryAddon> {
    public static final QueryDiffCallback INSTANCE = new QueryDiffCallback();

    @Override
    public boolean areItemsTheSame(QueryAddon oldItem, QueryAddon newItem) {
        return oldItem.getWord().equals(newItem.getWord());
    }

    @Override
    public boolean areContentsTheSame(QueryAddon oldItem, QueryAddon newItem) {
        return oldItem.equals(newItem);
    }
}
