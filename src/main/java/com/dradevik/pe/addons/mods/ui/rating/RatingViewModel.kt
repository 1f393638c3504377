/*
 * Empty view model that RatingActivity supplies to BaseActivity through getViewModel.
 */
package com.dradevik.pe.addons.mods.ui.rating

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

class RatingViewModel : BaseViewModel()
