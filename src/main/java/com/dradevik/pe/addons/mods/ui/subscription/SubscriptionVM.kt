/*
 * An empty view model with nothing beyond what BaseViewModel provides.
 */
package com.dradevik.pe.addons.mods.ui.subscription

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

class SubscriptionVM : BaseViewModel()
