/*
 * Adds no members to BaseViewModel and serves as the home screen's view model.
 */
package com.dradevik.pe.addons.mods.ui.main.home

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

class HomeViewModel : BaseViewModel() {
}
