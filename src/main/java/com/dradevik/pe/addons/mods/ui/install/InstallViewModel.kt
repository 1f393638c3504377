/*
 * Adds nothing to BaseViewModel; InstallActivity uses its inherited hasPurchasedFlow.
 */
package com.dradevik.pe.addons.mods.ui.install

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

class InstallViewModel() : BaseViewModel() {
}
