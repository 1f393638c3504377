/*
 * Tracks events, but only purchase events do any work: each is posted in its own IO coroutine
 * through LogPurchaseEventKt. That call uses a lazily built API service, and failures are logged
 * instead of propagated. flush and logEvent do nothing.
 */
package fxc.dev.fox_tracking.inHouse;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import events.PurchaseEvent;
import events.TrackingEvent;

import timber.log.Timber;

import tracking.EventTracking;

public final class InHouseEventTracking implements EventTracking {
    /**
     * The factory receives this instance but runs only on first access, by which time the
     * constructor has set packageName and trackingUrl.
     */
    public final Lazy<InHouseTrackingApi> apiService = LazyKt.lazy(new InHouseApiFactory(this));
    public final String packageName;
    public final CoroutineScope scope;
    public final String trackingUrl;

    public InHouseEventTracking(String trackingUrl) {
        // Fixed string; it is not read from any Context.
        this.packageName = "com.dradevik.pe.addons.mods";
        this.trackingUrl = trackingUrl;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // The supervisor job keeps one failed purchase post from cancelling the scope and later
        // posts.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void logEvent(TrackingEvent event) {
    }

    @Override
    public final void logPurchaseEvent(PurchaseEvent event) {
        CoroutineExceptionHandler exceptionHandler = new LogPurchaseErrorHandler();
        // As a direct child of a supervisor scope, this coroutine reports uncaught failures to the
        // handler passed here.
        BuildersKt.launch(this.scope, exceptionHandler, CoroutineStart.DEFAULT,
                (scope, continuation) -> LogPurchaseEventKt.logPurchaseEvent(this, event, continuation));
    }

    /** A failed post is logged and dropped. */
    private static final class LogPurchaseErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement
            implements CoroutineExceptionHandler {
        LogPurchaseErrorHandler() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
            // Failures are logged, not retried.
            Timber.e(exception, "purchase tracking failed");
        }
    }
}
