/*
 * Room type converters that store addon fields as text columns and read them back: the addon type
 * as its lowercase code, and download lists, image lists and the stat object as Gson JSON. Each
 * method builds its own Gson instance.
 */
package com.dradevik.pe.addons.mods.data.model.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradevik.pe.addons.mods.data.model.AddonType
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.data.model.Image
import com.dradevik.pe.addons.mods.data.model.Stat

class Converters {

    @TypeConverter
    fun fromString(value: String?): AddonType? {
        // Any other string, null included, yields a null type, and toString maps a null type back
        // to null.
        return when (value) {
            "mcworld" -> AddonType.MC_WORLD
            "mcpack" -> AddonType.MC_PACK
            else -> null
        }
    }

    @TypeConverter
    fun toString(addonType: AddonType?): String? {
        return when (addonType) {
            AddonType.MC_WORLD -> "mcworld"
            AddonType.MC_PACK -> "mcpack"
            else -> null
        }
    }

    @TypeConverter
    fun fromDownloads(value: List<DownloadData>): String {
        return Gson().toJson(value, MutableList::class.java)
    }

    @TypeConverter
    fun toDownloads(value: String): List<DownloadData> {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DownloadData objects instead of plain maps.
        val type = object : TypeToken<List<DownloadData>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromImages(value: List<Image>): String {
        return Gson().toJson(value, MutableList::class.java)
    }

    @TypeConverter
    fun toImages(value: String): List<Image> {
        val type = object : TypeToken<List<Image>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromStat(value: Stat): String {
        return Gson().toJson(value, Stat::class.java)
    }

    @TypeConverter
    fun toStat(value: String): Stat {
        val type = object : TypeToken<Stat>() {}.type
        return Gson().fromJson(value, type)
    }
}
