package introduction

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

/**
 * The full-screen native ad page's view model: nothing of its own; the premium state comes from
 * BaseViewModel.
 */
class NativeFullScreenViewModel : BaseViewModel()
