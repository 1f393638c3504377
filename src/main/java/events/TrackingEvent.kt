package events

/** A named tracking event with its parameters. */
open class TrackingEvent(val name: String, val params: Map<String, Any?> = emptyMap()) {
    override fun toString() = "$name$params"
}
