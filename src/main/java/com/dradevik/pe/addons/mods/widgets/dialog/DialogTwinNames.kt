package com.dradevik.pe.addons.mods.widgets.dialog

// The import and download dialogs under the names their native ad callbacks use.
internal typealias DialogImportGame = ImportGameDialog
internal typealias DialogDownloadGame = DownloadGameDialog
