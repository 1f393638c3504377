/*
 * Pairs a RemoteClient with a TrackingManager as a ClientComponent; both are fixed at construction
 * and nothing else is done with them.
 */
package app.network;

import remote.ClientComponent;
import remote.RemoteClient;

import tracking.TrackingManager;

public final class ClientDependencies implements ClientComponent {
    public final RemoteClient client;
    public final TrackingManager options;

    public ClientDependencies(RemoteClient client, TrackingManager options) {
        this.client = client;
        this.options = options;
    }
}
