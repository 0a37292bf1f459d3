package app.vault2;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import app.util.MediaRequests;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches one of three pickers through the same launcher, chosen by kind: 0 builds a media
 * request, 1 uses the default input, and any other value opens a picker for all types.
 */
public final class PickerLaunchAction implements Function0 {
    public final int kind;
    public final c.n_2 launcher;

    public PickerLaunchAction(c.n_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // getPickImagesMaxLimit exists only on Android 13 and up, or on R with SDK
                // extension 2 or higher, so each call sits behind this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                f.g_2 request = new f.g_2();
                request.a = g.b_2.a;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                request.a = g.c_2.a;
                request.b = g.a_2.a;
                launcher.G(request);
                break;
            }
            case 1: {
                launcher.G(MediaRequests.defaultInput());
                break;
            }
            default:
                // The MIME wildcard accepts any file type.
                launcher.G(new String[]{"*/*"});
                break;
        }
        return Unit.INSTANCE;
    }
}
