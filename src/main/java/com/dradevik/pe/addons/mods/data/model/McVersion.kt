package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Both versions stay raw strings; nothing here parses or compares them.
 */
@Parcelize
data class McVersion(
    @b_2("tested") val tested: String,
    @b_2("required") val required: String
) : Parcelable
