// The listenable future WorkManager hands back, under the name the tree uses for it.
package v1

import com.google.common.util.concurrent.ListenableFuture

typealias l_2 = ListenableFuture<*>
