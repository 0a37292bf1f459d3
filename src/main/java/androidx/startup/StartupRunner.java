package androidx.startup;

import android.content.Context;

/**
 * What the manifest's InitializationProvider does when the host creates it: initializes the
 * components its meta-data names. Hosts that create no content providers (Robolectric) get the
 * same start through this; where the provider already ran, nothing is done twice.
 */
public final class StartupRunner {
    private StartupRunner() {
    }

    public static void run(Context context) {
        AppInitializer.getInstance(context).discoverAndInitialize();
    }
}
