package com.dradevik.pe.addons.mods.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The search results' layout manager: a vertical LinearLayoutManager. */
class SmartLinearLayoutManager(context: Context) : LinearLayoutManager(context)
