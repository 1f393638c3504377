/*
 * Stand-in for the no-internet dialog library's connectivity listener (the library is not served
 * here): told the connection state each time the dialog checks it (when its screen starts) and
 * each time the device's network comes or goes.
 */
package connectivity

interface ConnectivityCallback {
    fun onConnectionChecked(hasActiveConnection: Boolean)
}
