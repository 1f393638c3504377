/*
 * setItems swaps the whole list and redraws every row. Each bind shows a language's flag, name and
 * selection, then sets a new ClickDispatcher built from this adapter, 3 and that row's language,
 * so a tap reaches onLanguageClick with the language shown.
 */
package languagelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradevik.pe.addons.mods.databinding.ItemLanguageBinding
import com.dradevik.pe.addons.mods.ui.language.Language
import listeners.ClickDispatcher

/** The language list; a tap on a row hands its Language to onLanguageClick. */
class LanguageAdapter(@JvmField val onLanguageClick: (Language) -> Unit) : RecyclerView.Adapter<LanguageViewHolder>() {

    private var items: List<Language> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(languages: List<Language>) {
        items = languages
        // With no diff, every visible row is rebound; callers pass a fresh list to change the
        // selection.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // position comes from RecyclerView and stays below items.size.
        val language = items[position]
        holder.bind(language)
        // Set on each bind, so a recycled row reports the language it shows now, not its earlier
        // one.
        holder.itemView.setOnClickListener(ClickDispatcher(this, 3, language))
    }
}

class LanguageViewHolder(private val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(language: Language) {
        binding.imgFlag.setImageResource(language.flag)
        binding.tvLanguage.text = language.name
        // Row's selected state and radio icon both follow language.selected.
        binding.root.isSelected = language.selected
        binding.imgSelected.setImageResource(
            if (language.selected) com.dradevik.pe.addons.mods.R.drawable.ic_radio_selected
            else com.dradevik.pe.addons.mods.R.drawable.ic_radio_unselected
        )
    }
}
