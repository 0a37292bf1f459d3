/*
 * Coroutine body that decodes the image behind a content URI into a Bitmap through the app's
 * ContentResolver, and returns null when decoding fails. create puts the context and URI into a
 * new instance, and invoke runs that instance's body at once and returns its bitmap.
 */
package app.vault2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;

import kotlin.ResultKt;
import app.vault.ThumbnailHeaderListener;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class UriBitmapDecoder extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context appContext;
    public final Uri imageUri;

    public UriBitmapDecoder(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.imageUri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UriBitmapDecoder(this.appContext, this.imageUri, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Returns invokeSuspend's value, the Bitmap or null, straight to the caller.
        return ((UriBitmapDecoder) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before any decoding.
        ResultKt.throwOnFailure(obj);
        Context context = this.appContext;
        Uri uri = this.imageUri;
        List items = VaultDefaults.items;
        Object result;
        try {
            // ImageDecoder, available from API level 28, reads from a source built on the content
            // resolver. ThumbnailHeaderListener(1) receives the decoder's header callback before
            // the pixels are decoded.
            result = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri), new ThumbnailHeaderListener(1));
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // A failed decode yields no bitmap.
        return (Bitmap) (result instanceof Result.Failure ? null : result);
    }
}
