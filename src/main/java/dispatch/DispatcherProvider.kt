package dispatch

/** The dispatcher holder the wiring hands to every repository; the repositories run their work on Dispatchers.IO. */
class DispatcherProvider
