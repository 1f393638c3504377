/*
 * Replacement for a part of the RemoteKonfig library (not served here): the type of an object
 * whose properties are remote config values (AdConfig, AppSettings).
 */
package remoteconfig

interface ConfigHolder
