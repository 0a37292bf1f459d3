/*
 * Exposes material3's OutlinedTextField to callers that pass loosely typed arguments and a raw
 * Composer. g0_2.a builds a composable lambda that replaces null or zero arguments with library
 * defaults, then runs it directly with the given composer. slot wraps each two-argument slot
 * function so it runs against the composer that is current where the field places it.
 */
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package c0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * material3 OutlinedTextField in the compiled app's call form: (value, onValueChange, modifier,
 * enabled, textStyle, label, placeholder, leadingIcon, trailingIcon, singleLine, maxLines,
 * minLines, interactionSource, colors, composer, changed, changed1, defaults). Defaults bit 3 set:
 * enabled; zero line counts: unbounded / one.
 */
object g0_2 {
    /**
     * For example, maxLines 0 becomes 1 when singleLine is true and Int.MAX_VALUE when it is
     * false, while an explicit 3 is kept. A colors value that is not a TextFieldColors, null
     * included, falls back to OutlinedTextFieldDefaults.colors().
     */
    @JvmStatic
    fun a(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // The cast is unchecked, so a callback that expects another argument type fails only when
        // the field reports its first edit.
        @Suppress("UNCHECKED_CAST")
        val onChange = onValueChange as (Any?) -> Any?
        val body: @Composable () -> Unit = {
            OutlinedTextField(
                value = value,
                onValueChange = { onChange(it) },
                modifier = modifier ?: Modifier,
                enabled = enabled || defaults and 8 != 0,
                textStyle = textStyle ?: LocalTextStyle.current,
                label = slot(label),
                placeholder = slot(placeholder),
                leadingIcon = slot(leadingIcon),
                trailingIcon = slot(trailingIcon),
                singleLine = singleLine,
                maxLines = if (maxLines == 0) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
                minLines = if (minLines == 0) 1 else minLines,
                colors = colors as? TextFieldColors ?: OutlinedTextFieldDefaults.colors(),
            )
        }
        // The caller's changed masks are not forwarded; the body always receives 0.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Anything that is not a two-argument function, null included, gives a null slot, which leaves
     * that part of the field empty.
     */
    private fun slot(content: Any?): (@Composable () -> Unit)? = (content as? Function2<*, *, *>)?.let { lambda ->
        {
            @Suppress("UNCHECKED_CAST")
            (lambda as (Composer, Int) -> Any?)(currentComposer, 0)
        }
    }
}

/** Library internal, thinly: a component that composes a J2.h_2 content (ComposeLambda kind 10). */
fun interface G_2 {
    fun a(content: J2.h_2, composer: Composer, changed: Int)
}
