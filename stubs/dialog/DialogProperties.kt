/*
 * Stand-in for the no-internet dialog library's settings (the library is not served here): the
 * texts the dialog shows and the listener it tells about the connection state.
 */
package dialog

import connectivity.ConnectivityCallback

class DialogProperties {
    @JvmField var title: String = ""
    @JvmField var message: String = ""
    @JvmField var wifiButtonText: String = ""
    @JvmField var mobileDataButtonText: String = ""
    @JvmField var listener: ConnectivityCallback? = null
}
