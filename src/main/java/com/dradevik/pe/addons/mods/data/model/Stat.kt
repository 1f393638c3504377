/*
 * Carries an addon's counters and rating average, filled from JSON by Gson and sent between
 * Android components as a Parcelable; writing and reading share one field order.
 */
package com.dradevik.pe.addons.mods.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Stat(
    @SerializedName("like")
    val like: Long,
    @SerializedName("download")
    val download: Long,
    @SerializedName("commentCount")
    val commentCount: Long,
    @SerializedName("rateAvg")
    val rateAvg: Double,
    @SerializedName("rateCount")
    val rateCount: Long
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(like)
        out.writeLong(download)
        out.writeLong(commentCount)
        out.writeDouble(rateAvg)
        out.writeLong(rateCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Stat> {
        override fun createFromParcel(parcel: Parcel): Stat {
            // Reads the values back by position in the order writeToParcel writes them, so the two
            // methods must change together.
            return Stat(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readDouble(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Stat?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stat> = Creator()
    }
}
