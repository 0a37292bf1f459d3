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
public final class PickerLaunchAction implements Function0<Object> {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public PickerLaunchAction(androidx.activity.result.ActivityResultLauncher launcher, int kind) {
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
                androidx.activity.result.PickVisualMediaRequest.Builder request = new androidx.activity.result.PickVisualMediaRequest.Builder();
                request.setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                request.setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                request.setDefaultTab(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab.INSTANCE);
                launcher.launch(request.build());
                break;
            }
            case 1: {
                launcher.launch(MediaRequests.defaultInput());
                break;
            }
            default:
                // The MIME wildcard accepts any file type.
                launcher.launch(new String[]{"*/*"});
                break;
        }
        return Unit.INSTANCE;
    }
}
