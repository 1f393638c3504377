/*
 * Callback that receives the app's new foreground state as a boolean.
 */
package app.adtracking;

public interface AppStateListener {
    void onStateChanged(boolean foreground);
}
