/*
 * A single callable that dispatches on c to one of twelve unrelated callbacks (cases 0 to 11),
 * each of which casts the four captured values e, f, g and h to the types that case expects and
 * reads the call argument as its input. The secondary constructor builds case 0 and reorders its
 * parameters so that items lands in e, list in f, play in g and preset in h. If a captured value
 * does not match the type its case expects, the cast throws ClassCastException. Case 1 returns a
 * new L_2 and every other case returns Unit.
 */
package F

import E2.S_2
import G.m0_2
import L.L_2
import L.e0_2
import L.s0_2
import L.v0_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import data.Category
import data.Item
import f.a_2
import f0.T0_2
import f0.X
import f0.c0_2
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import model.ScreenModel
import u.F_2
import u.I_2
import ui.AppScreens
import ui.ContentTypes
import ui.GridItemContent
import ui.GridSpans
import ui.HeaderContent
import ui.HeaderState
import app.vault2.ListItemContent
import ui.RowContent
import ui.SectionHeaderContent
import ui.SharedLists
import app.gesture.b1_2
import app.gesture.r0_2
import app.gesture.z0_2

class y_2(
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val c: Int,
) : (Any?) -> Any? {

    // The Int argument is not used; this form always selects case 0.
    constructor(items: ArrayList<*>?, play: Ref.IntRef, list: List<*>, ignored: Int, preset: q_2) :
        this(items, list, play, preset, 0)

    /**
     * The value of c chosen at construction fixes which branch runs on every call, so the captured
     * values must match that branch.
     */
    override fun invoke(arg: Any?): Any? = when (c) {
        0 -> run {
            val items = e as MutableList<Int>?
            val play = g as Ref.IntRef
            val list = f as List<*>
            val preset = h as q_2
            val it = arg as m0_2
            var total = 0
            // A null it.e gives a count of 0, so the loop is skipped and a total of 0 is still
            // appended to items.
            val count = it.e?.b() ?: 0
            var index = 0
            while (index < count) {
                // Each entry packs two 32-bit sizes into one Long. Vertical takes the low half and
                // any other value takes the high half, so 0x0000000A00000014 counts 20 when
                // Vertical and 10 otherwise.
                val size = if (preset.q == z0_2.Vertical) (it.e?.d(index) ?: 0L) and 0xFFFFFFFFL else (it.e?.d(index)
                    ?: 0L) shr 32
                total += size.toInt()
                index++
            }
            items?.add(total)
            // The counter stops once it equals list.size, so repeated calls never push it past the
            // list length.
            if (play.element != list.size) play.element++
            Unit
        }
        1 -> run {
            val state = e as e0_2
            val children = f as k1.y_2
            val width = g as k1.x_2
            val height = h as k1.l_2
            // Nothing is built while state.b() is false, but L_2() is still returned.
            if (state.b()) {
                val depth = state.d
                val constraints = state.v
                val density = state.w
                // values is handed to L.i_2 while still empty and is filled only after the
                // placeable exists.
                val values = Ref.ObjectRef<k1.C_2>()
                val result = L.i_2(depth, constraints, values, 3)
                val subcompose = children.a
                subcompose.a(width, height, result, density)
                val placeable = k1.C_2(children, subcompose)
                // The same placeable is stored in three places: children.b, values and state.e.
                children.b.set(placeable)
                values.element = placeable
                state.e = placeable
            }
            L_2()
        }
        2 -> run {
            val changed = e as Ref.BooleanRef
            val sync = f as e2.g_2
            val entry = g as b2.v_2
            val args = h as android.os.Bundle
            val controller = arg as b2.k
            // The flag is raised before sync.a is called. sync.a receives an empty list as its
            // last argument.
            changed.element = true
            sync.a(entry, args, controller, emptyList())
            Unit
        }
        3 -> run {
            val event = e as u.c_2
            val post = f as u.m_2
            val keyState = g as ((u.c_2) -> Unit)?
            val retain = h as Ref.BooleanRef
            val scope = arg as u.k
            u.d_2.t(scope, event.c)
            // The new value is computed from the event and the scope's current value. Only a real
            // change is pushed to both holders, ends the scope through scope.a() and marks retain.
            val accepted = u.c_2.a(event, scope.e.value)
            if (accepted != scope.e.value) {
                event.c.e.setValue(accepted)
                post.e.setValue(accepted)
                // keyState runs in both branches, but on a change it runs after both values have
                // been updated.
                keyState?.invoke(event)
                scope.a()
                retain.element = true
            } else keyState?.invoke(event)
            Unit
        }
        4 -> run {
            val clock = e as X
            val values = f as I_2
            val start = g as Ref.FloatRef
            val refresh = h as b4.v_2
            val time = arg as Long
            // When clock holds null, the frame time itself is used as the current time.
            val duration = (clock.value as T0_2?)?.let { (it.value as Number).toLong() } ?: time
            // Long.MIN_VALUE marks "not started". A fresh start, or a change in the scale read
            // from refresh, restarts timing from this frame and flags every entry to re-record its
            // own offset.
            if (values.c == Long.MIN_VALUE || start.element != u.d_2.o(refresh.q())) {
                values.c = time
                var i = 0
                val a = values.a
                val size = a.f
                val c2 = a.c
                while (i < size) {
                    (c2[i] as F_2).i = true
                    i++
                }
                start.element = u.d_2.o(refresh.q())
            }
            // A scale of 0 skips animation, so every entry jumps straight to its target g.c.
            if (start.element == 0f) {
                var i = 0
                val a = values.a
                val size = a.f
                val c2 = a.c
                while (i < size) {
                    val state = c2[i] as F_2
                    state.f.setValue(state.g.c)
                    state.i = true
                    i++
                }
            } else {
                // Elapsed time is divided by the scale and truncated. For example, 1000 units
                // elapsed at scale 0.5 gives 2000.
                val progress = ((duration - values.c) / start.element).toLong()
                var done = true
                var i = 0
                val a = values.a
                val size = a.f
                val c2 = a.c
                while (i < size) {
                    val state = c2[i] as F_2
                    if (!state.h) {
                        state.k.b.setValue(false)
                        // The first frame after a restart stores the current progress in j, so
                        // each entry measures its value from its own start.
                        if (state.i) {
                            state.i = false
                            state.j = progress
                        }
                        val value = progress - state.j
                        state.f.setValue(state.g.b(value))
                        state.h = state.g.g(value)
                    }
                    if (!state.h) done = false
                    i++
                }
                // values.d stays true while any entry is still unfinished.
                values.d.setValue(!done)
            }
            Unit
        }
        5 -> run {
            val start = e as Ref.FloatRef
            val ease = f as r0_2
            val spec = g as b1_2
            val toZero = h as s0_2
            val scope = arg as u.k
            val speed = (scope.e.value as Number).toFloat() - start.element
            // When y.s0_2.a(delta) is false, scope.a() ends the scope and returns early without
            // moving start. Otherwise start advances by the full difference.
            if (!y.s0_2.a(speed)) {
                val delta = speed - ease.e(spec, speed)
                if (!y.s0_2.a(delta)) {
                    scope.a()
                    return@run Unit
                }
                start.element += speed
            }
            // The predicate is checked on the updated start, and scope.a() ends the scope when it
            // holds.
            if (toZero.invoke(start.element) as Boolean) scope.a()
            Unit
        }
        6 -> run {
            val done = e as X
            val speech = f as Array<TextToSpeech>
            val scope = g as ScreenModel
            val query = h as X
            val result = arg as a_2
            // Only the first recognition result is used, and a missing list or a blank first
            // string leaves everything unchanged.
            val text = result.e?.getStringArrayListExtra("android.speech.extra.RESULTS")
                ?.let { matches -> matches.firstOrNull()?.takeIf { value -> !value.isBlank() } }
            if (text != null) {
                // done is set before onSpeechResult runs.
                done.setValue(true)
                AppScreens.onSpeechResult(speech, scope, query, text)
            }
            Unit
        }
        7 -> run {
            val lastFrameTime = e as Ref.LongRef
            val state = f as u.c_2
            val frameHold = g as f0.e0_2
            val animator = h as c0_2
            val frameTimeNanos = arg as Long
            val now = System.currentTimeMillis()
            // Accessing the field makes sure SharedLists is initialized.
            SharedLists.defaults
            // frameHold.h() is read twice, once for the elapsed time and once to test for zero.
            val bounded = now - frameHold.h()
            val heldAt = frameHold.h()
            // A zero timestamp means full speed. Otherwise the rate ramps from 0 at 3000 ms to 1
            // at 4000 ms, so 3500 ms gives 0.5.
            val ready = if (heldAt == 0L) 1f else ((bounded - 3000) / 1000f).coerceIn(0f, 1f)
            if (lastFrameTime.element != 0L && ready > 0f && !(state.d.value as Boolean))
                // The value advances by 0.1 per second scaled by ready, so a 16,666,667 ns frame
                // at full speed adds about 0.00167. The first frame is skipped, and so are frames
                // where state.d is true.
                animator.i(animator.h() + (frameTimeNanos - lastFrameTime.element) / 1_000_000_000f * 0.1f * ready)
            // The frame time is recorded even when nothing advances, so a resumed animation does
            // not jump by the whole paused interval.
            lastFrameTime.element = frameTimeNanos
            Unit
        }
        8 -> run {
            val guide = e as () -> Unit
            val indices = f as T0_2
            val scope = g as ScreenModel
            val runPlayback = h as (Any?) -> Unit
            val scrollState = arg as E.h_2
            val optimizeConstraints = HeaderContent(guide, indices, 1)
            // The header is added before the list, so it stays first.
            E.h_2.p(scrollState, p0.d_2(-270714, optimizeConstraints, true))
            val durations = indices.value as List<*>
            val inputLevels = y.d_2(13)
            val group = durations.size
            val flow = S_2(inputLevels, durations, 13)
            val line = ContentTypes(durations, 9)
            val education = ListItemContent(durations, scope, runPlayback)
            // One item is added per element of the list, with key and content-type lambdas built
            // from that same list.
            scrollState.q(group, flow, line, p0.d_2(802480018, education, true))
            Unit
        }
        9 -> run {
            val sheets = e as ArrayList<Any?>
            val controller = f as () -> Unit
            val notifications = g as ScreenModel
            val go = h as X
            val progress = arg as E.h_2
            val controlPadding = H.o_2(controller, sheets, 7)
            E.h_2.p(progress, p0.d_2(1602472403, controlPadding, true))
            // The empty placeholder is added only for an empty list. The following call then adds
            // zero items.
            if (sheets.isEmpty()) E.h_2.p(progress, AppScreens.emptyListItem)
            val inputLevels = y.d_2(18)
            val preferredFormats = sheets.size
            val extensions = S_2(inputLevels, sheets, 18)
            val string = v0_2(sheets, 4)
            val heading = RowContent(sheets, notifications, go, 3)
            progress.q(preferredFormats, extensions, string, p0.d_2(802480018, heading, true))
            Unit
        }
        10 -> run {
            val granted = e as Context
            val update = f as () -> Unit
            val gate = g as X
            val activity = h as X
            // The checks run in order and the first match wins, so update runs only when both
            // earlier checks fail.
            when {
                !Z3.m_2.s(granted) -> gate.setValue(true)
                AppScreens.shouldPrompt(granted) -> activity.setValue(true)
                else -> update.invoke()
            }
            Unit
        }
        11 -> run {
            val app = e as Context
            val selected = f as Array<String>
            val decor = g as (Boolean) -> Unit
            val overlayClosedAt = h as X
            val deny = arg as Map<*, *>
            // An empty result map counts as nothing granted.
            val anyGranted = deny.values.any { it as Boolean }
            val activity = app as? Activity
            // This holds only when fewer than 400 ms have passed since the time stored in
            // overlayClosedAt.
            val closed = System.currentTimeMillis() - (overlayClosedAt.value as Number).toLong() < 400L
            if (!anyGranted && closed && activity != null) {
                var rationale = false
                for (name in selected) {
                    val auxView = when {
                        // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so it
                        // never counts as having a rationale.
                        Build.VERSION.SDK_INT < 33 && TextUtils.equals(
                            "android.permission.POST_NOTIFICATIONS",
                            name
                        ) -> false

                        Build.VERSION.SDK_INT >= 32 -> activity.shouldShowRequestPermissionRationale(name)

                        // API 31 asks PackageManager by reflection and falls back to the Activity
                        // method when the method is missing, throws or is inaccessible.
                        Build.VERSION.SDK_INT == 31 -> try {
                            val packageManager = activity.application.packageManager
                            PackageManager::class.java.getMethod(
                                "shouldShowRequestPermissionRationale",
                                String::class.java
                            ).invoke(packageManager, name) as Boolean
                        } catch (_: NoSuchMethodException) {
                            activity.shouldShowRequestPermissionRationale(name)
                        } catch (_: InvocationTargetException) {
                            activity.shouldShowRequestPermissionRationale(name)
                        } catch (_: IllegalAccessException) {
                            activity.shouldShowRequestPermissionRationale(name)
                        }

                        else -> activity.shouldShowRequestPermissionRationale(name)
                    }
                    // The loop stops at the first permission that can still show a rationale.
                    if (auxView) {
                        rationale = true
                        break
                    }
                }
                // No permission can be asked for again in place, so open the app's settings.
                if (!rationale) try {
                    // FLAG_ACTIVITY_NEW_TASK is added to the settings intent, and any failure to
                    // start it is passed to E2.C_2.n.
                    app.startActivity(Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${app.packageName}")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (error: Throwable) {
                    E2.C_2.n(error)
                }
            }
            // decor receives the grant result on every path, whether or not settings were opened.
            decor.invoke(anyGranted)
            Unit
        }
        else -> run {
            val settings = e as HeaderState
            val refresh = f as () -> Unit
            val select = g as T0_2
            val user = h as X
            val section = arg as j_2
            // The top header span is added before any content.
            j_2.p(section, null, GridSpans(12), p0.d_2(820534129, H.o_2(settings, refresh, 10), true), 5)
            // A null list shows the loading item and an empty list shows the empty item.
            val campaigns = select.value as List<*>?
            if (campaigns == null) j_2.p(section, null, GridSpans(13), AppScreens.loadingItem, 5)
            else if (campaigns.isEmpty()) j_2.p(section, null, GridSpans(14), AppScreens.emptyGridItem, 5)
            else {
                // LinkedHashMap keeps categories in order of first appearance, so items A(X),
                // B(Y), C(X) become X:[A, C] followed by Y:[B].
                val groups = LinkedHashMap<Category, MutableList<Any?>>()
                for (campaign in campaigns) groups.getOrPut((campaign as Item).category) { mutableListOf() }
                    .add(campaign)
                for ((folder, items) in groups) {
                    // Each category gets its own header span, followed by its items.
                    j_2.p(section, null, GridSpans(15), p0.d_2(-452726251, SectionHeaderContent(folder, items, user, 6), true), 5)
                    section.q(items.size, S_2(GridSpans(16), items, 27), null, ContentTypes(items, 29), p0.d_2(-1117249557, GridItemContent(items, user, 4), true))
                }
            }
            Unit
        }
    }
}
