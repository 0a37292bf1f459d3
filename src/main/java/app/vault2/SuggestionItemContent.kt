/*
 * Composes one of two assistant bodies, picked by kind. Kind 0 passes a ChannelSheetAction of
 * variant 0 to StackedItemsLambda. Any other kind shows SuggestionPanelBlock with three fixed
 * follow-up prompts, each a Korean string paired with its English text, wired to
 * ChannelSheetAction variant 1. Both branches share state, viewModel and speechEngines with the
 * action they build.
 */
package app.vault2

import android.speech.tts.TextToSpeech
import app.assistant.AssistantViewModel
import app.base.PlaceRow
import f0.P
import f0.S
import f0.V
import f0.f
import f0.h
import f0.k0

class SuggestionItemContent(val kind: Int, val state: f0.X, val viewModel: AssistantViewModel, val speechEngines: Array<TextToSpeech?>) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as f0.F_2
        val intValue = p3 as Int
        when (kind) {
            0 -> {
                if (composer.S(intValue and 1, (intValue and 0x11) != 16)) {
                    // Using or rather than || runs all three composer checks on every pass; a true
                    // result from any of them, or the f0.k.a sentinel from P, rebuilds the action.
                    val changed = composer.f(state) or composer.h(speechEngines) or composer.h(viewModel)
                    var action = composer.P()
                    if (changed || action === f0.k.a) {
                        action = ChannelSheetAction(0, state, viewModel, speechEngines)
                        composer.k0(action)
                    }
                    @Suppress("UNCHECKED_CAST")
                    StackedItemsLambda(action as (Any?) -> Any?, composer, 0)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                if (composer.S(intValue and 1, (intValue and 0x11) != 16)) {
                    val list = listOf(PlaceRow.text("그때 누구랑 갔어?", "Who was I with then?"), PlaceRow.text("그중에 최근 것만 보여줘", "Show only the recent ones"), PlaceRow.text("그 사진들은 어디서 찍었어?", "Where were those photos taken?"))
                    // Horizontal padding of 16 on both sides; top and bottom use their defaults.
                    val modifier = C.c_2.C(v0.l_2.b, 16.0f, 0.0f, 16.0f, 0.0f, 10)
                    val changed = composer.f(state) or composer.h(speechEngines) or composer.h(viewModel)
                    var action = composer.P()
                    if (changed || action === f0.k.a) {
                        // Variant 1 receives the same state, view model and speech engines as the
                        // kind 0 branch, so the actions in both branches hold the same objects.
                        action = ChannelSheetAction(1, state, viewModel, speechEngines)
                        composer.k0(action)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SuggestionPanelBlock(list, modifier, action as (Any?) -> Any?, composer, 48)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
