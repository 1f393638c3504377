package intro

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

/**
 * An introduction page's view model: nothing of its own; the premium state comes from
 * BaseViewModel.
 */
class IntroductionModel : BaseViewModel()
