package com.chibatching.remotekonfig;

import androidx.emoji2.text.y_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.i_2;

import functions.Function1;

import hilt.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.Executor;

import konfig.KonfigConfig;
import konfig.KonfigContinuation;

import remoteconfig.RemoteConfigClient;
import remoteconfig.SettingsBuilder;

public abstract class RemoteKonfig {

    public static final HashMap a = new HashMap<>();

    /**
     * Initialize RemoteKonfig with a given settings function passing Config.
     */
    public static final Task initialize(Function1 block) {
        // The caller's block fills a fresh config before the settings are built from it.
        Intrinsics.q(block, "block");
        KonfigConfig config = new KonfigConfig();
        block.invoke(config);
        RemoteConfigClient remoteConfig = RemoteConfigClient.getInstance();
        Intrinsics.p(remoteConfig, "getInstance()");
        RemoteKonfig$initialize$1$config$1 configInit = new RemoteKonfig$initialize$1$config$1(config);
        SettingsBuilder settings = new SettingsBuilder();
        configInit.invoke(settings);
        y_2 settings_ = new y_2(settings);
        final i_2 callable = new i_2(remoteConfig, 1, settings_);
        Executor executor = remoteConfig.executor;
        // Each continuation starts only after the previous task completes, whether or not it
        // succeeded. The returned task finishes when the whole chain does.
        Task task = Tasks.call(executor, callable)
                .continueWithTask(new KonfigContinuation(remoteConfig, 0))
                .continueWithTask(new KonfigContinuation(remoteConfig, 1));
        Intrinsics.p(task, "setConfigSettingsAsync(c\u2026ivate()\n                }");
        return task;
    }
}
