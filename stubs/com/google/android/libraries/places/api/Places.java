// Stand-in for Google Places' Places entry point: only remembers that it was initialised.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
