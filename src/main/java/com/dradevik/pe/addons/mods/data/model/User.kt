package com.dradevik.pe.addons.mods.data.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The keys userid and profile_picture differ from the Kotlin names, so the annotations carry the
 * mapping.
 */
data class User(
    @JsonName("userid")
    val userId: String,
    @JsonName("username")
    val username: String,
    @JsonName("provider")
    val provider: String,
    @JsonName("profile_picture")
    val profilePicture: PictureProfile
)
