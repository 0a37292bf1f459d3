// WorkManager's NetworkRequestCompat (internal to WorkManager) as the tree passes it: a holder of
// an optional NetworkRequest of the platform, read by D2.d_2.
package M2

class e_2(@JvmField val wrapped: Any?)
