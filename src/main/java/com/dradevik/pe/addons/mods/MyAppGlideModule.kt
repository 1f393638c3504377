/*
 * Empty annotated module that lets Glide's annotation processor generate its app-level API.
 */
package com.dradevik.pe.addons.mods

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
