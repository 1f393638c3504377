/*
 * Wraps a SharedPreferences.Editor and forwards every put, remove and clear call to the wrapped
 * editor b. Before commit or apply, a() walks a lazily created map of pending entries, hands each
 * value to p_2.w and then empties the map. Each put method returns whatever the delegate returns,
 * not this wrapper, so chained calls carry on against that returned object.
 */
package com.chibatching.kotpref;

import android.content.SharedPreferences;

import com.mbridge.msdk.click.p_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import lazy.Lazy;

public final class KotprefEditor implements SharedPreferences.Editor {

    /**
     * The wrapped editor; it receives every forwarded write and performs the final commit or
     * apply.
     */
    public final SharedPreferences.Editor b;

    /**
     * Lazily produced value that is read through getValue() as a Map keyed by preference key; a()
     * reads it and empties it before each write.
     */
    public final Lazy a =
            kotlin.a_2.c(KotprefPreferences$KotprefEditor$prefStringSet$2.b);

    /**
     * Passes each map value, looked up by its key, to p_2.w, then clears the map so the next
     * commit or apply does not repeat them. The map is changed only after the loop, so the key
     * iterator never sees a modification.
     */
    public final void a() {
        Lazy pendingStringSets$delegate = this.a;
        Iterator<String> keyIterator = ((Map) pendingStringSets$delegate.getValue()).keySet().iterator();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            p_2.w(((Map) pendingStringSets$delegate.getValue()).get(key));
        }

        ((Map) pendingStringSets$delegate.getValue()).clear();
    }

    /**
     * Each forwarding method returns the delegate's own result unchanged.
     */
    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        return (SharedPreferences.Editor) this.b.putString(key, value);
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set values) {
        return (SharedPreferences.Editor) this.b.putStringSet(key, values);
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        return (SharedPreferences.Editor) this.b.putInt(key, value);
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        return (SharedPreferences.Editor) this.b.putLong(key, value);
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        return (SharedPreferences.Editor) this.b.putFloat(key, value);
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        return (SharedPreferences.Editor) this.b.putBoolean(key, value);
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        return (SharedPreferences.Editor) this.b.remove(key);
    }

    @Override
    public final SharedPreferences.Editor clear() {
        return (SharedPreferences.Editor) this.b.clear();
    }

    @Override
    public final boolean commit() {
        // a() runs first so pending entries are handed off and cleared before the delegate writes;
        // the boolean result comes from the delegate alone.
        this.a();
        return this.b.commit();
    }

    @Override
    public final void apply() {
        // Same order as commit, but apply reports no result, so a failed write is not visible
        // here.
        this.a();
        this.b.apply();
    }

    /**
     * The delegate is stored without a null check, so a null delegate fails on the first forwarded
     * call.
     */
    public KotprefEditor(SharedPreferences.Editor delegate) {
        super();
        this.b = delegate;
    }
}
