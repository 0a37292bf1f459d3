@file:Suppress("ClassName")

package A0

/**
 * A property reference ([receiver].[name]) as the compiled code builds it: reading it calls the
 * method of that name on the receiver.
 */
class i_2(
    @Suppress("UNUSED_PARAMETER") flags: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") signature: String,
    @Suppress("UNUSED_PARAMETER") a: Int,
    @Suppress("UNUSED_PARAMETER") b: Int,
) : () -> Any? {
    override fun invoke(): Any? = owner.getMethod(name).invoke(receiver)
}
