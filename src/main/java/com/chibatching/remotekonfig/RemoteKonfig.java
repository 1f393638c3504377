/*
 * Configures Firebase Remote Config from a caller-supplied block. The block fills a KonfigConfig,
 * and its minimum fetch interval becomes the Remote Config settings. Those settings are applied on
 * Remote Config's executor. Two KonfigContinuation steps follow in order, kind 0 and then kind 1,
 * both on the same Remote Config instance. The returned Task finishes only after both
 * continuations.
 */
package com.chibatching.remotekonfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import konfig.KonfigConfig;
import konfig.KonfigContinuation;

public abstract class RemoteKonfig {

    public static final HashMap a = new HashMap<>();

    /**
     * Initialize RemoteKonfig with a given settings function passing Config.
     */
    public static final Task initialize(Function1<? super KonfigConfig, Unit> block) {
        // Rejects a null block before any config is built or Firebase is touched.
        Intrinsics.checkNotNullParameter(block, "block");
        KonfigConfig config = new KonfigConfig();
        // The block runs synchronously, so every value it sets is in place before the settings
        // builder reads the interval.
        block.invoke(config);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(config.getMinimumFetchIntervalInSeconds())
                .build();
        // The callable itself returns a Task, so the task from Tasks.call has that inner Task as
        // its result when the first continuation sees it.
        final Callable callable = () -> remoteConfig.setConfigSettingsAsync(settings);
        Executor executor = remoteConfig.executor;
        // continueWithTask runs each step once the previous task completes, successfully or not;
        // kind 0 always runs before kind 1.
        Task task = Tasks.call(executor, callable)
                .continueWithTask(new KonfigContinuation(remoteConfig, 0))
                .continueWithTask(new KonfigContinuation(remoteConfig, 1));
        // Fails fast if the chain produced null; the message text is only a diagnostic label.
        Intrinsics.checkNotNullExpressionValue(task, "setConfigSettingsAsync(c\u2026ivate()\n                }");
        return task;
    }
}
