/*
 * Declares no members of its own; hasPurchasedFlow comes from BaseViewModel.
 */
package com.dradevik.pe.addons.mods.ui.main

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

class MainViewModel : BaseViewModel()
