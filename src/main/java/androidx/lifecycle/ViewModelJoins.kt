// ViewModelProvider and its parts under the names MaintenanceHelper uses, with renamed members.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

typealias c0_2 = ViewModelProvider.Factory
typealias e0_2 = ViewModelProvider
typealias g0_2 = ViewModelStoreOwner
typealias k = HasDefaultViewModelProviderFactory
typealias p_2 = Lifecycle.State

fun HasDefaultViewModelProviderFactory.d(): ViewModelProvider.Factory = defaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.e(): CreationExtras = defaultViewModelCreationExtras

fun ViewModelStoreOwner.g(): ViewModelStore = viewModelStore
