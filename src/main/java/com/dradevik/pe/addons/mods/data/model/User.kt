/*
 * Describes a review's author as Gson reads it; the JSON keys userid and profile_picture map to
 * camel-case properties.
 */
package com.dradevik.pe.addons.mods.data.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("userid")
    val userId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("profile_picture")
    val profilePicture: PictureProfile
)
