package C0;

import android.app.ActivityOptions;

/** Compose text's API 34 step for a RemoteAction click: options that allow a background activity start. */
public final class w_2 {
    private w_2() {
    }

    public static ActivityOptions f(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
