package com.dradevik.pe.addons.mods.widgets.dialog

import adconfig.AdConfig

// Tells whether the exit dialog shows its native ad at the top
internal object ExitAppDialogIsNativeTop : () -> Boolean {
    /**
     * Reads the flag on every call, so later config changes apply to later dialogs.
     */
    override fun invoke(): Boolean {
        return AdConfig.instance.isShowDialogExitNativeTop()
    }
}
