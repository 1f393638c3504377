/*
 * Builds a component on request, in one of two ways chosen by kind. With kind 0, value is read as
 * a SwitchDispatcher whose own kind selects one fact about the app or device. That fact is read
 * through the Context obtained from the dispatcher argument and returned as a LibraryVersion under
 * this component's name. With any other kind, value is a ComponentHolder whose provider builds the
 * component inside a Trace section named after this component.
 */
package app.libraryversion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.a4_2;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentHolder;
import components.ComponentProvider;

import dispatch.SwitchDispatcher;

public final class AndroidInfoComponent implements ComponentProvider {
    public final int kind;
    public final Object value;
    public final String name;

    public AndroidInfoComponent(
            int kind, Object initializationCallback, String name) {
        this.kind = kind;
        this.name = name;
        this.value = initializationCallback;
    }

    @Override
    public final Object createComponent(a4_2 dispatcher) {
        switch (this.kind) {

            case 0:
                DispatchHolder holder = (DispatchHolder) this.value;
                Context context = (Context) dispatcher.a(Context.class);
                // Each inner branch returns, so case 0 never falls through into the default branch
                // below.
                switch (((SwitchDispatcher) holder).kind) {
                    case 5:
                        ApplicationInfo info5 = context.getApplicationInfo();
                        // A missing ApplicationInfo yields an empty version string; otherwise the
                        // number is turned into text, for example 34 becomes "34".
                        String targetSdkVersion =
                                info5 != null
                                        ? String.valueOf(info5.targetSdkVersion)
                                        : "";
                        return new LibraryVersion(name, targetSdkVersion);
                    case 6:
                        ApplicationInfo info6 = context.getApplicationInfo();
                        String minSdkVersion =
                                info6 != null
                                        ? String.valueOf(info6.minSdkVersion)
                                        : "";
                        return new LibraryVersion(name, minSdkVersion);
                    case 7:
                        String device = "";
                        int sdkVersion = Build.VERSION.SDK_INT;
                        // Checks run in order and the first match wins: tv, watch, auto, then
                        // embedded, the last only on API 26 or later; a device matching none
                        // reports an empty string.
                        if (context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.television")) {
                            device = "tv";
                        } else if (context.getPackageManager()
                                .hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                            device = "watch";
                        } else if (context.getPackageManager()
                                .hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                            device = "auto";
                        } else if (sdkVersion >= 26
                                && context.getPackageManager()
                                .hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
                            device = "embedded";
                        }
                        return new LibraryVersion(name, device);
                    default:
                        String installer =
                                context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // With no recorded installer the version is empty; otherwise it is the
                        // installer package name passed through FirebaseCommonRegistrar.a.
                        String result = installer != null
                                ? FirebaseCommonRegistrar.a(installer)
                                : "";
                        return new LibraryVersion(name, result);

                }
            default:
                ComponentHolder init = (ComponentHolder) this.value;
                try {
                    Trace.beginSection(this.name);
                    return init.provider.createComponent(dispatcher);

                } finally {
                    // endSection in finally keeps the trace begin and end balanced even if the
                    // provider throws.
                    Trace.endSection();
                }
        }
    }
}
