package queries;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevik.pe.addons.mods.databinding.RecentItemBinding;
import com.dradevik.pe.addons.mods.ui.main.search.adapter.QueryAdapter;

/**
 * A recent-query row: QueryAdapter binds the word and both clicks through the adapter and binding
 * held here.
 */
public final class QueryAddonVH extends RecyclerView.ViewHolder {
    public final QueryAdapter adapter;
    public final RecentItemBinding binding;

    public QueryAddonVH(QueryAdapter adapter, RecentItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
