/*
 * Adds nothing to BaseViewModel; the fragment uses its inherited hasPurchasedFlow.
 */
package com.dradevik.pe.addons.mods.ui.main.settings

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

class SettingsViewModel : BaseViewModel()
