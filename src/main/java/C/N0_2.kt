package C

/** The three values FunctionDispatcher kinds 7 to 9 read back (f, c and e). */
class N0_2(@JvmField val c: Any?, @JvmField val e: Any?, @JvmField val f: Any?)
