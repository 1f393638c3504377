/*
 * Contract for sources of session settings. Its getters return nullable values, as
 * ManifestSessionConfigs does for absent keys.
 */
package sessions;

import coroutines.context.Continuation;

import yg.Duration;

public interface SessionConfigsSource {
    Object fetchRemoteConfig(Continuation continuation);

    Double getSamplingRate();

    Boolean getSessionEnabled();

    Duration getSessionRestartTimeout();
}
