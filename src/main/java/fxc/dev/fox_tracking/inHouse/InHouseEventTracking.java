package fxc.dev.fox_tracking.inHouse;

import app.perf.z_2;

import be.Lazy;

import eh.d_2;

import fh.c_2;

import h0.g_2;

import kotlin.LazyKt;

import vd.EventTracking;

import xd.PurchaseEvent;
import xd.TrackingEvent;

import zg.c0;
import zg.g1_2;
import zg.t_2;

public final class InHouseEventTracking implements EventTracking {
    public final Lazy apiService = LazyKt.lazy(new InHouseEventTracking$apiService$2(this));
    public final String packageName;
    public final d_2 scope;
    public final String userId;

    public InHouseEventTracking(String userId) {
        // The package name is a fixed literal, not read from a context.
        this.packageName = "com.dradevik.pe.addons.mods";
        this.userId = userId;
        c_2 dispatcher = c0.b;
        g1_2 job = h3.d_2.c();
        dispatcher.getClass();
        // One scope per instance, shared by every purchase log.
        this.scope = z_2.H(kotlin.coroutines.a_2.a(dispatcher, job).q(new t_2()));
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void logEvent(TrackingEvent event) {
    }

    @Override
    public final void logPurchaseEvent(PurchaseEvent event) {
        // Each purchase event gets its own exception handler instance.
        g_2 exceptionHandler = new g_2(1);
        z_2.A0(this.scope, exceptionHandler, null, new InHouseEventTracking$logPurchaseEvent$1(this, event, null), 2);
    }

}
