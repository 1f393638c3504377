/*
 * Replacement for a part of the RemoteKonfig library (not served here) that the tree's copy of
 * RemoteKonfig uses: the settings block that RemoteKonfig.initialize fills.
 */
package konfig

class KonfigConfig {
    var minimumFetchIntervalInSeconds: Long = 43200L
}
