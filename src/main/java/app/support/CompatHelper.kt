/*
 * Implements the profile-installer callback by turning numeric result codes into log lines, and
 * offers open pass-through hooks for text input (enabled state, key listener, input connection,
 * filters) that subclasses may override. A secondary constructor normalises a raw code into state,
 * which toString reads. The companion adds a bit-width lookup for sizes, rebuilds a
 * SavedStateHandle from a bundle, and builds a quoted Room trigger name.
 */
package app.support

import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import com.mbridge.msdk.click.p_2
import profile.InstallCallback

open class CompatHelper(@JvmField var state: Int) : InstallCallback {

    /**
     * Codes outside the listed set collapse to 1; for example, 15 gives state 1 while 17 is kept
     * as 17.
     */
    constructor(i: Int, @Suppress("UNUSED_PARAMETER") dummy: Int) : this(
        when (i) {
            in setOf(3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 21, 22, 23, 24, 26, 27, 28, 29) -> i
            else -> 1
        }
    )

    final override fun logResult(i: Int, t: Any?) {
        // Codes without a case, such as 9, are logged with an empty message.
        val data = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            2 -> "RESULT_ALREADY_INSTALLED"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 go to Log.e with t attached, so t must then be a Throwable or
        // null; all other codes ignore t.
        val isError = i == 6 || i == 7 || i == 8
        val tag = "ProfileInstaller"
        if (isError) {
            Log.e(tag, data, t as Throwable?)
        } else {
            Log.d(tag, data)
        }
    }

    final override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    open fun setEnabled(b: Boolean) {}

    open fun keyListener(keyListener: KeyListener?): KeyListener? = keyListener

    open fun setActive(b: Boolean) {}

    open fun onCreateInputConnection(conn: InputConnection?, editorInfo: EditorInfo?): InputConnection? = conn

    open fun filterInputs(inputs: Array<InputFilter>?): Array<InputFilter>? = inputs

    final override fun toString(): String = when (state) {
        2 -> "Empty"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun bitsForSize(i: Int): Int = when {
            // Bounds are strict: 8190 needs 13 bits, 8191 needs 15, and any size from 262143
            // upward throws.
            i < 8191 -> 13
            i < 32767 -> 15
            i < 65535 -> 16
            i < 262143 -> 18
            else -> throw IllegalArgumentException(p_2.i("Can't represent a size of ", i, " in Constraints"))
        }

        @JvmField
        var current: CompatHelper? = null

        /**
         * Builds a handle from the parallel "keys" and "values" lists of a restored bundle,
         * or from the default bundle when nothing was restored.
         *
         * @param stateBundle the state that was saved previously
         * @param defaultState the values used when there is no saved state
         */
        @JvmStatic
        fun restoreState(stateBundle: Bundle?, defaultState: Bundle?): SavedStateHandle =
            if (stateBundle == null) {
                if (defaultState == null) SavedStateHandle()
                else SavedStateHandle(HashMap<String, Any?>().apply { for (key in defaultState.keySet()) put(key, defaultState[key]) })
            }
            else {
                // Keys and values are parallel lists; both must be present and of equal length, or
                // check throws IllegalStateException.
                val keys: ArrayList<*>? = stateBundle.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? = stateBundle.getParcelableArrayList<Parcelable>("values")
                check(keys != null && values != null && keys.size == values.size) { "Invalid bundle passed as restored state" }
                val map = mutableMapOf<String, Any?>()
                for (idx in keys.indices) {
                    // Entries are paired by index, and each key must be a String.
                    map[keys[idx] as String] = values[idx]
                }
                SavedStateHandle(map)
            }

        /**
         * For "user" and "INSERT" the result is `room_table_modification_trigger_user_INSERT`,
         * with the backticks included.
         */
        @JvmStatic
        fun triggerName(tableName: String, triggerType: String) =
            "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
    }
}
