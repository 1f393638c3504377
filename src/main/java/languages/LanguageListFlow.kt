package languages

import app.language.listeners.LanguageListCollector
import com.dradevik.pe.addons.mods.databinding.LanguageBinding
import com.dradevik.pe.addons.mods.ui.language.Language
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The language list for each selected code of upstream: LanguageListCollector marks the selected
 * row and sends the list on.
 */
class LanguageListFlow(
    private val upstream: Flow<String?>,
    private val activity: LanguageActivity,
    private val binding: LanguageBinding,
) : Flow<List<Language>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<Language>>) {
        upstream.collect(LanguageListCollector(collector as FlowCollector<Any?>, activity, binding))
    }
}
