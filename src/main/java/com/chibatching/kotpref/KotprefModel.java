/*
 * Base for preference-backed models. The constructor installs the default context and preferences
 * suppliers, an empty insertion-ordered map and the runtime simple class name. The preference
 * object is built lazily from this model, and the static a builds boolean properties with a
 * default for an omitted argument.
 */
package com.chibatching.kotpref;

import defaults.DefaultSuppliers;

import java.util.LinkedHashMap;

import lazy.Lazy;

import property.BooleanProperty;

import providers.ContextSupplier;
import providers.PreferencesSupplier;

public abstract class KotprefModel {

    public final ContextSupplier d;

    public final PreferencesSupplier e;

    /**
     * Insertion-ordered map that starts empty for every instance.
     */
    public final LinkedHashMap a;

    /**
     * Uses the runtime class, so a subclass named UserPrefs yields "UserPrefs" rather than
     * "KotprefModel".
     */
    public final String b;

    /**
     * Built only on first access, so constructing a model does not create the preference object.
     */
    public final Lazy c =
            kotlin.a_2.c(new KotprefModel$kotprefPreference$2(this));

    public KotprefModel() {
        DefaultSuppliers contextSupplier = DefaultSuppliers.CONTEXT;
        DefaultSuppliers preferencesSupplier = DefaultSuppliers.PREFERENCES;
        this.d = contextSupplier;
        this.e = preferencesSupplier;
        this.a = new LinkedHashMap<>();
        this.b = this.getClass().getSimpleName();
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, the boolean argument defaults to false.
     */
    public static BooleanProperty a(KotprefModel instance, boolean isCommitSync, int flags) {
        // The instance is never read, and the third constructor argument is always false; for
        // example, flags 1 with isCommitSync true still yields false.
        if ((flags & 1) != 0) {
            isCommitSync = false;
        }
        return new BooleanProperty(null, isCommitSync, false);
    }
}
