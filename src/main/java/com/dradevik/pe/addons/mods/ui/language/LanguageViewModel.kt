/*
 * Adds no members to BaseViewModel and only gives LanguageActivity its own type.
 */
package com.dradevik.pe.addons.mods.ui.language

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel

class LanguageViewModel : BaseViewModel() {
}
