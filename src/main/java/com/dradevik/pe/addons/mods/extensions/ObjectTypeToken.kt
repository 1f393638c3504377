/*
 * Supplies a Gson TypeToken whose captured type is Any.
 */
package com.dradevik.pe.addons.mods.extensions

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
