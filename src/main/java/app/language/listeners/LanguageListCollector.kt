package app.language.listeners

import android.view.View

import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.databinding.LanguageBinding
import com.dradevik.pe.addons.mods.ui.language.Language
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity

import kotlinx.coroutines.flow.FlowCollector

class LanguageListCollector(
    private val downstream: FlowCollector<Any?>,
    private val activity: LanguageActivity,
    private val binding: LanguageBinding
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The value is the selected code, or null while nothing is selected (first run on the
        // system locale): then the list is sent with no row marked.
        val selectedCode = value as String?
        // The code is stored before the list is built, so scrolling back up will not show the
        // guide again.
        activity.selectedLanguageCode = selectedCode

        // Makes sure the view model has been created
        activity.viewModelLazy.value

        val languageList = listOf(
            Language("中文", "zh", R.drawable.ic_flag_chinese),
            Language("हिन्दी", "hi", R.drawable.ic_flag_hindi),
            Language("Español", "es", R.drawable.ic_flag_spanish),
            Language("العربية", "ar", R.drawable.ic_flag_arabic),
            Language("Français", "fr", R.drawable.ic_flag_french),
            Language("বাংলা", "bn", R.drawable.ic_flag_bengali),
            Language("Português", "pt", R.drawable.ic_flag_portuguese),
            Language("Kiswahili", "sw", R.drawable.ic_flag_swahili),
            Language("English", "en", R.drawable.ic_flag_english),
            Language("Bahasa Indonesia", "in", R.drawable.ic_flag_indonesian),
            Language("日本語", "ja", R.drawable.ic_flag_japanese),
            Language("Deutsch", "de", R.drawable.ic_flag_german),
            Language("ਪੰਜਾਬੀ", "pa", R.drawable.ic_flag_punjabi),
            Language("فارسی", "fa", R.drawable.ic_flag_farsi),
            Language("Italiano", "it", R.drawable.ic_flag_italian)
        )

        // At most one entry is marked selected, the one whose code equals selectedCode. A code not in the
        // list, such as "ko", marks none and leaves the guide unchanged.
        val updatedList = languageList.map { language ->
            val isSelected = selectedCode == language.languageCode
            if (isSelected) {
                binding.clGuide.visibility = View.GONE
            }
            language.copy(selected = isSelected)
        }

        // Only the marked list goes downstream; the raw code is not forwarded.
        downstream.emit(updatedList)
    }
}
