package ui

/** A list row that can be compared with another row (ItemDownload is one). */
interface ListItem {
    fun areItemsTheSame(other: ListItem): Boolean

    fun areContentsTheSame(other: ListItem): Boolean

    fun getChangePayload(other: ListItem): Any?

    /** Releases what the row holds once it leaves the list. */
    fun cleanUp()

    fun typeConflict(): String?

    fun viewType(): Int
}
