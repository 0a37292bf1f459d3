/*
 * Coroutine body that loads one encrypted thumbnail into the owner's albumsState map. It reads the
 * file name plus ".t" from the vault directory, decrypts it with VaultCrypto, decodes a Bitmap and
 * stores it under the file name as an ImageBitmap. A thrown read or decrypt error, or bytes
 * Android cannot decode, leaves the map untouched.
 */
package app.vault2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import java.io.File;
import java.util.Map;

import app.vault.VaultCrypto;
import app.vault.VaultStore;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThumbnailLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultViewModel owner;
    /**
     * Serves both as the file's base name on disk and as the map key.
     */
    public final String fileName;

    public ThumbnailLoadContinuation(VaultViewModel owner, String fileName, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Unlike the other coroutine bodies here, this one does not keep the scope value, since
        // invokeSuspend never reads it.
        return new ThumbnailLoadContinuation(owner, fileName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ThumbnailLoadContinuation continuationCopy = (ThumbnailLoadContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        continuationCopy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        VaultViewModel storeVar = owner;
        VaultStore vaultStore = storeVar.container.getPlaces();
        String str = fileName;
        Object decrypted;
        try {
            byte[] key = VaultCrypto.key;
            // For example, fileName "p1" reads vaultDir/p1.t.
            decrypted = VaultCrypto.decrypt(FilesKt.readBytes(new File(vaultStore.vaultDir, str.concat(".t"))));
        } catch (Throwable th) {
            decrypted = E2.C_2.n(th);
        }
        // A kotlin.Result.Failure result counts as no bytes, and nothing is added.
        byte[] bytes = (byte[]) (decrypted instanceof kotlin.Result.Failure ? null : decrypted);
        if (bytes != null) {
            // decodeByteArray returns null for bytes it cannot decode, and a null bitmap skips the
            // update.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = storeVar.albumsState;
                // Compare-and-set loop: if another writer changes albumsState between the read and
                // the write, compareAndSet fails and a new map is built with D3.E_2.b0 from the
                // fresh value, so no concurrent update is overwritten.
                while (true) {
                    Object current = stateFlow.getValue();
                    Map map = (Map) current;
                    ImageBitmap imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                    Map addEntry = D3.E_2.b0(map, new Pair(str, imageBitmap));
                    if (stateFlow.compareAndSet(current, addEntry)) {
                        break;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
