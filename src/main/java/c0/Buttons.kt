/*
 * Adapters that draw material3 buttons and switches from positional argument lists, where nulls
 * fall back to the ButtonDefaults and SwitchDefaults values and the mask value 4 in defaults
 * forces enabled to true. Each method builds a composable lambda around the material3 call, then
 * invokes it as a plain (Composer, Int) function on the caller's composer with 0 for the changed
 * flags, so the material call composes in the caller's place. Content slots receive the button's
 * RowScope and the composer current inside the button. The Long overload of the switch colours
 * unpacks them with Color(ULong).
 */
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package c0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** material3 TextButton and the Switch colours in the compiled app's call form. */
object t0_2 {
    /**
     * Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content);
     * a set bit of [defaults] (bit 1 modifier, bit 2 enabled, ...) leaves that argument at its default.
     */
    @JvmStatic
    fun b(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: Any?,
        border: BorderStroke?, contentPadding: PaddingValues?,
        content: Function3<RowScope, Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int,
    ) {
        // Example: enabled false with defaults 2 stays disabled; with defaults 4 or 6 the button
        // is enabled regardless. A null shape, colours or padding takes the filled-button
        // defaults, while a null border stays null.
        val body: @Composable () -> Unit = {
            Button(
                onClick = { onClick() },
                modifier = modifier ?: Modifier,
                enabled = if (defaults and 4 != 0) true else enabled,
                shape = shape ?: ButtonDefaults.shape,
                colors = colors ?: ButtonDefaults.buttonColors(),
                border = border,
                contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            ) { content(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content), defaults as in [b]. */
    @JvmStatic
    fun e(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: Any?,
        border: Any?,
        content: Function3<RowScope, Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int,
    ) {
        // A given border must be a BorderStroke or the cast throws; a null one takes the outlined
        // default border, which follows the effective enabled state, so mask value 4 gives the
        // enabled look even when enabled is false.
        val body: @Composable () -> Unit = {
            OutlinedButton(
                onClick = { onClick() },
                modifier = modifier ?: Modifier,
                enabled = if (defaults and 4 != 0) true else enabled,
                shape = shape ?: ButtonDefaults.outlinedShape,
                colors = colors ?: ButtonDefaults.outlinedButtonColors(),
                border = border as BorderStroke? ?: ButtonDefaults.outlinedButtonBorder(enabled || defaults and 4 != 0),
            ) { content(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, content); a set bit of
     * [defaults] (bit 1 modifier, bit 2 enabled, ...) leaves that argument at its default.
     */
    @JvmStatic
    fun f(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: Any?,
        content: Function3<RowScope, Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int,
    ) {
        // Same defaults rule as the filled button; a null shape or null colours take the
        // text-button defaults.
        val body: @Composable () -> Unit = {
            TextButton(
                onClick = { onClick() },
                modifier = modifier ?: Modifier,
                enabled = if (defaults and 4 != 0) true else enabled,
                shape = shape ?: ButtonDefaults.textShape,
                colors = colors ?: ButtonDefaults.textButtonColors(),
            ) { content(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** SwitchDefaults.colors(checkedThumbColor, checkedTrackColor). */
    @JvmStatic
    fun g(checkedThumb: Color, checkedTrack: Color, composer: Composer): SwitchColors {
        // Color.value is reinterpreted as a Long and unpacked again by the Long overload, so both
        // paths build the same colours.
        return g(checkedThumb.value.toLong(), checkedTrack.value.toLong(), composer)
    }

    /** The same, with the colours packed as Java callers hold them. */
    @JvmStatic
    fun g(checkedThumb: Long, checkedTrack: Long, composer: Composer): SwitchColors {
        // Only the checked thumb and track colours are set; every other switch colour stays at its
        // SwitchDefaults value.
        val colors: @Composable () -> SwitchColors = {
            SwitchDefaults.colors(checkedThumbColor = Color(checkedThumb.toULong()), checkedTrackColor = Color(checkedTrack.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        return (colors as (Composer, Int) -> SwitchColors)(composer, 0)
    }
}

/** material3 Switch in the compiled app's call form (checked, onCheckedChange, modifier, -, colors). */
object O0_2 {
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, flag: Boolean, colors: SwitchColors,
          composer: Composer, changed: Int) {
        // The listener is cast unchecked to a Boolean function; a listener of another shape fails
        // only when the switch is toggled and the new checked value is passed in.
        @Suppress("UNCHECKED_CAST")
        val onChange = onCheckedChange as (Boolean) -> Any?
        val body: @Composable () -> Unit = {
            Switch(checked = checked, onCheckedChange = { onChange(it) }, modifier = modifier ?: Modifier, colors = colors)
        }
        // Composes the switch on the caller's composer, like the button adapters.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
