package com.dradevik.pe.addons.mods.widgets.dialog

// The exit dialog under the name its native ad callbacks (DialogExitApp*) use.
internal typealias DialogExitApp = ExitAppDialog
