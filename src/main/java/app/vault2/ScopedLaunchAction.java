/*
 * Hands a vault-item job to a captured coroutine scope when invoked. The job type is fixed at
 * construction by which overload is used, and the two overloads differ only in the order of the
 * callback and item parameters.
 */
package app.vault2;

import app.vault.VaultItem;
import kotlin.jvm.functions.Function0;

public final class ScopedLaunchAction implements Function0<Object> {
    public final int $r8$classId;
    public final kotlinx.coroutines.CoroutineScope f$3;
    public final VaultViewModel f$2;
    public final VaultItem f$1;
    public final Function0 f$0;

    /**
     * Passing the item before the callback sets id 0, the VaultItemIoJob path.
     */
    public ScopedLaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, VaultViewModel vaultViewModel, VaultItem vaultItem, Function0 callback) {
        this.$r8$classId = 0;
        this.f$3 = coroutineScope;
        this.f$2 = vaultViewModel;
        this.f$1 = vaultItem;
        this.f$0 = callback;
    }

    /**
     * Passing the callback before the item sets id 1, the VaultItemJob path.
     */
    public ScopedLaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, VaultViewModel vaultViewModel, Function0 callback, VaultItem vaultItem) {
        this.$r8$classId = 1;
        this.f$3 = coroutineScope;
        this.f$2 = vaultViewModel;
        this.f$0 = callback;
        this.f$1 = vaultItem;
    }

    @Override
    public final Object invoke() {
        int $r8$classId = this.$r8$classId;
        kotlin.Unit unit = C3.x_2.a;
        VaultItem vaultItem = this.f$1;
        Function0 callback = this.f$0;
        VaultViewModel vaultViewModel = this.f$2;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.f$3;
        switch ($r8$classId) {
            case 0: {
                kotlinx.coroutines.CoroutineDispatcher dispatchers = b4.H_2.a;
                // Both jobs receive the item, a null, the callback and the view model, in the same
                // order.
                b4.x_2.v(coroutineScope, i4.d_2.f, null, new VaultItemIoJob(vaultItem, null, callback, vaultViewModel), 2);
                return unit;
            }
            default: {
                // This path passes null where the other passes i4.d_2.f, and 3 instead of 2.
                b4.x_2.v(coroutineScope, null, null, new VaultItemJob(vaultItem, null, callback, vaultViewModel), 3);
                return unit;
            }
        }
    }
}
