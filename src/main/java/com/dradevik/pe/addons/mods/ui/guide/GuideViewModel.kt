/*
 * Adds nothing to BaseViewModel; GuideActivity obtains it through viewModels().
 */
package com.dradevik.pe.addons.mods.ui.guide

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

internal class GuideViewModel : BaseViewModel()
