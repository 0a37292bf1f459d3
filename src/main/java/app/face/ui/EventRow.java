/*
 * Packs several unrelated composable bodies into one two-argument function. Each constructor
 * stores up to four arguments in the generic slots first, second, third and fourth and sets kind.
 * invoke later switches on kind, casts the slots back to the types that branch expects and runs it
 * against the Composer passed as its first argument. Because slot meaning changes per kind, a
 * constructor and its branch must agree on which value lands where. Most branches read the changed
 * flags to run or skip and remember their click callbacks in the composer, and cases 0 and 5 emit
 * layout nodes directly.
 */
package app.face.ui;

import C.D0_2;
import C.i_2;
import C.q_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.ui.layout.MeasurePolicy;

import C0.A_2;
import androidx.compose.ui.graphics.Shape;

import C3.x_2;

import E2.C_2;

import L.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.Shapes;
import c0.V0_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.ButtonColors;
import c0.t0_2;
import androidx.compose.material3.ColorScheme;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import app.photo.PhotoEntity;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import n2.r_2;

import androidx.compose.ui.Modifier;

import app.assistant.AssistantViewModel;

import app.vault2.X2_2;
import app.vault2.Y0_2;
import app.vault2.l2_2;
import app.vault2.p_2;
import app.vault2.y_2;

public final class EventRow implements Function2<Object, Object, Object> {
    // Selects which composable body invoke runs.
    public final int kind;
    /**
     * The meaning of each slot depends on kind, for instance first holds a Modifier for kind 0 but
     * a PhotoEntity for kind 4. The constructors do not fill third and fourth in name order: third
     * usually holds a state or callback and fourth an extra argument.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * Always selects the default branch through kind 6. That branch compares the scope, item list
     * and model as click inputs and keeps the state in third only to hand it to the click action.
     */
    public EventRow(CoroutineScope scope, List items, X2_2 model, MutableState state) {
        kind = 6;
        first = scope;
        second = items;
        this.fourth = model;
        third = state;
    }

    /**
     * Fixes kind at 1 whatever variant is passed. The content lambda goes into second and the
     * shapes into third, matching the casts in case 1 of invoke.
     */
    public EventRow(ColorScheme target, Shapes settings, Typography colors, Function2 content, int variant) {
        kind = 1;
        first = target;
        third = settings;
        this.fourth = colors;
        second = content;
    }

    /**
     * Takes kind from the caller, so variant must name a branch whose casts fit these slots, such
     * as case 0 with a Modifier owner and an ActionContent extra. A mismatch surfaces as a
     * ClassCastException only when invoke runs, not here.
     */
    public EventRow(Object owner, MutableState state, Function2 content, Object extra, int variant) {
        kind = variant;
        first = owner;
        third = state;
        second = content;
        fourth = extra;
    }

    /**
     * Also takes kind from the caller, with a plain value in second and a State in third. This
     * layout fits the casts of cases 3 to 5, for example a String in second for kind 3.
     */
    public EventRow(Object owner, Object value, State state, Object extra, int variant) {
        kind = variant;
        first = owner;
        second = value;
        third = state;
        fourth = extra;
    }

    /**
     * Always selects case 2. The first callback is stored in third and the second in second, and
     * case 2 reads them back from those same slots.
     */
    public EventRow(AssistantViewModel viewModel, Function1 onFirst, Function1 onSecond, Function0 onDismiss, int variant) {
        kind = 2;
        first = viewModel;
        third = onFirst;
        second = onSecond;
        this.fourth = onDismiss;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int selected = kind;
        // Sentinel that rememberedValue returns when nothing has been stored yet. Each branch
        // compares against it to create its callback on first composition, or again when its
        // compared inputs changed.
        Object empty = Composer.Companion.getEmpty();
        // Stays false, so the default branch's condition reduces to the same (changed & 3) != 2
        // test the other branches use.
        boolean fallback = false;
        kotlin.Unit unit = x_2.a;
        Object thirdValue = third;
        Object fourthValue = this.fourth;
        Object secondValue = second;
        Object firstValue = first;
        // Kinds 0 to 5 have their own cases; any other value, including the 6 set by the first
        // constructor, runs the default branch.
        switch (selected) {
            case 0:
                {
                    // Slots as laid out for kind 0: Modifier in first, state in third, content in
                    // second and ActionContent in fourth.
                    Modifier modifier = (Modifier) firstValue;
                    MutableState state = (MutableState) thirdValue;
                    Function2 content = (Function2) secondValue;
                    ActionContent overlay = (ActionContent) fourthValue;
                    Composer composer = (Composer) o;
                    // o1 must be a non-null Integer; unboxing null throws before any composition
                    // work.
                    int changed = (Integer) o1;
                    // shouldExecute gets whether the low two bits differ from 2 and the force bit.
                    // On false the body is skipped and skipToGroupEnd is called instead.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Remembered without comparing any input, so the callback built on first
                        // composition keeps the MutableState it captured then, even if a later
                        // invoke carries a different one.
                        Object callback = composer.rememberedValue();
                        if (callback == empty) {
                            callback = new l_2(state, 5);
                            composer.updateRememberedValue(callback);
                        }
                        // The remembered callback and the incoming modifier go to S0.z_2.m, and
                        // its result is what the node below materializes.
                        Modifier combined = S0.z_2.m(modifier, (Function1) callback);
                        MeasurePolicy measurePolicy = q_2.d(v0.b_2.c, true);
                        int compositeKey = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = v0.a_2.c(composer, combined);
                        Function0 constructor = U0.f_2.b;
                        // Node order matters: start, create when inserting or reuse otherwise,
                        // then set policy, locals, key and modifier, and close with endNode().
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        f0.f_2.F(U0.f_2.f, composer, measurePolicy);
                        f0.f_2.F(U0.f_2.e, composer, locals);
                        Integer keyValue = compositeKey;
                        f0.f_2.F(U0.f_2.g, composer, keyValue);
                        f0.f_2.B(U0.f_2.h, composer);
                        f0.f_2.F(U0.f_2.d, composer, materialized);
                        // Content and then the overlay are composed while the node is open, so
                        // both become its children; content receives changed flags 0.
                        content.invoke(composer, Integer.valueOf(0));
                        // A second remembered action over the same state, also created once and
                        // then handed to the overlay on every run.
                        Object action = composer.rememberedValue();
                        if (action == empty) {
                            action = new E.l_2(state, 7);
                            composer.updateRememberedValue(action);
                        }
                        overlay.content((Function0) action, composer, 6);
                        // Closes the node opened by startReusableNode and must stay after both
                        // child calls.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ColorScheme target = (ColorScheme) firstValue;
                    Shapes settings = (Shapes) thirdValue;
                    Typography colors = (Typography) fourthValue;
                    Function2 content = (Function2) secondValue;
                    Composer composer = (Composer) o;
                    // No shouldExecute check here: the flags from f0.f_2.G(439) are forwarded and
                    // any skipping is left to the callee.
                    c0.T_2.b(target, settings, colors, content, composer, f0.f_2.G(439));
                    return unit;
                }
            case 2:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) firstValue;
                    Function1 onFirst = (Function1) thirdValue;
                    Function1 onSecond = (Function1) secondValue;
                    Function0 onDismiss = (Function0) fourthValue;
                    Composer composer = (Composer) o;
                    // Forwards the slots in the order the callee takes them, reading third before
                    // second.
                    y_2.c(viewModel, onFirst, onSecond, onDismiss, composer, f0.f_2.G(9));
                    return unit;
                }
            case 3:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) firstValue;
                    String text = (String) secondValue;
                    MutableState state = (MutableState) thirdValue;
                    MutableState otherState = (MutableState) fourthValue;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Uses | rather than || so both calls always run. Each call records its
                        // input in the slot table, and short-circuiting would leave the text slot
                        // out of step on later compositions.
                        boolean changedInputs = composer.changedInstance(viewModel) | composer.changed(text);
                        Object onClick = composer.rememberedValue();
                        // The action is rebuilt when viewModel or text changes. The two
                        // MutableState slots are not compared, so an action that is kept goes on
                        // using the states it captured.
                        if (changedInputs || onClick == empty) {
                            M2.q_2 action = new M2.q_2(viewModel, text, state, otherState, 2);
                            composer.updateRememberedValue(action);
                            onClick = action;
                        }
                        t0_2.f((Function0) onClick, null, false, null, null, null, y_2.k_2, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    // Shows exactly one of four outcomes in fixed priority: the face layout, the
                    // disabled label, the no-people text, or the waiting label.
                    PhotoEntity photo = (PhotoEntity) firstValue;
                    State facesState = (State) thirdValue;
                    Function1 onFace = (Function1) secondValue;
                    State enabledState = (State) fourthValue;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // A non-empty face list wins over every other check. The value must be a
                        // non-null List, or this cast and isEmpty fail.
                        if (!((List) facesState.getValue()).isEmpty()) {
                            // Each branch opens its own distinct group key and closes it with
                            // endReplaceGroup, so the composer can tell the branches apart.
                            composer.startReplaceGroup(1244841784);
                            // The same spacing of 6 is passed for both arrangements. The content
                            // lambda wraps Y0_2, which gets the faces state and the click
                            // callback.
                            float spacing = 6;
                            C.c_2.b(null, i_2.g(spacing), i_2.g(spacing), null, 0, 0,
                                    p0.i_2.d(-1744312444, new Y0_2(facesState, onFace), composer), composer, 1573296, 57);
                            composer.endReplaceGroup();
                        } else if (!(Boolean) enabledState.getValue()) {
                            composer.startReplaceGroup(1244860629);
                            w3.f_2.a(Z3.a_2.a("\uc5bc\uad74 \uc778\uc2dd \uaebc\uc9d0", "Face recognition off"),
                                    z3.c_2.k, w3.a_2.Estimated, null, false, composer, 432, 24);
                            composer.endReplaceGroup();
                        } else if (photo.getStage() >= 2) {
                            composer.startReplaceGroup(1244866110);
                            V0_2.b(Z3.a_2.a("\ucc0d\ud78c \uc0ac\ub78c\uc774 \uc5c6\uc5b4\uc694",
                                    "No people in this photo"), null, z3.c_2.g, r_2.m(13), null, 0L, null, 0L, 0, false,
                                    0, 0, null, composer, 24960, 0, 262122);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1244870138);
                            w3.f_2.a(Z3.a_2.a("\uc5bc\uad74 \ubd84\uc11d \ub300\uae30", "Waiting for face analysis"),
                                    z3.c_2.k, w3.a_2.Estimated, null, false, composer, 432, 24);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    // Emits an outer node holding the grid, then a nested bar node with one
                    // button, and closes both at the end.
                    Function0 action = (Function0) firstValue;
                    State itemsState = (State) secondValue;
                    MutableState selection = (MutableState) thirdValue;
                    Function1 onConfirm = (Function1) fourthValue;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean notSkippable = (changed & 3) != 2;
                    // Bit 0 of the changed flags is passed to shouldExecute alongside the skip
                    // test on the low two bits.
                    int forceBit = changed & 1;
                    if (composer.shouldExecute(notSkippable, forceBit)) {
                        Modifier fillSize = D0_2.c;
                        long background = z3.c_2.a;
                        Shape shape = A_2.b;
                        Modifier columnModifier = C.c_2.D(w.y_2.g(fillSize, background, shape));
                        MeasurePolicy columnPolicy = C.v_2.a(i_2.c, v0.b_2.p, composer, 0);
                        int compositeKey = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = v0.a_2.c(composer, columnModifier);
                        Function0 constructor = U0.f_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = U0.f_2.f;
                        f0.f_2.F(setMeasurePolicy, composer, columnPolicy);
                        Function2 setLocals = U0.f_2.e;
                        f0.f_2.F(setLocals, composer, locals);
                        Integer keyValue = compositeKey;
                        Function2 setKey = U0.f_2.g;
                        f0.f_2.F(setKey, composer, keyValue);
                        Function1 applyKey = U0.f_2.h;
                        f0.f_2.B(applyKey, composer);
                        Function2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, materialized);
                        // Four fixed cells per row.
                        GridCells.Fixed columns = new GridCells.Fixed(4);
                        if (!(1.0F > 0.0)) {
                            D.a_2.a("invalid weight; must be greater than zero");
                        }
                        Modifier weight = C.RowColumnKt.k0_2(1.0F, true);
                        float edge = 16;
                        // Padding of 16 on all four sides around the grid, with a gap of 3 used
                        // for both spacing arguments.
                        PaddingValues padding = new C.t0_2(edge, edge, edge, edge);
                        float gap = 3;
                        Arrangement.HorizontalOrVertical firstSpacing = i_2.g(gap);
                        Arrangement.HorizontalOrVertical secondSpacing = i_2.g(gap);
                        // Grid content is rebuilt when action or itemsState changes. selection is
                        // captured but not compared, and | keeps both changed calls running so
                        // their slots stay aligned.
                        boolean changedInputs = composer.changed(action) | composer.changed(itemsState);
                        Object gridContent = composer.rememberedValue();
                        if (changedInputs || gridContent == empty) {
                            gridContent = new L.i_2(action, itemsState, selection, 24);
                            composer.updateRememberedValue(gridContent);
                        }
                        C_2.b(columns, weight, null, padding, secondSpacing, firstSpacing, null, false, null, (Function1) gridContent, composer, 1772544, 916);
                        Modifier base = v0.l_2.b;
                        Modifier barModifier = C.c_2.y(C.c_2.t(w.y_2.g(D0_2.b(base, 1.0F), z3.c_2.b, shape)), 12);
                        MeasurePolicy boxPolicy = q_2.d(v0.b_2.c, false);
                        int barKey = composer.getCompoundKeyHash();
                        CompositionLocalMap barLocals = composer.getCurrentCompositionLocalMap();
                        Modifier barMaterialized = v0.a_2.c(composer, barModifier);
                        // The bar is a second node nested in the column and reuses the same
                        // constructor. The first endNode() below closes it, and the second closes
                        // the column.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        f0.f_2.F(setMeasurePolicy, composer, boxPolicy);
                        f0.f_2.F(setLocals, composer, barLocals);
                        kotlin.reflect.jvm.internal.a_2.r(barKey, composer, setKey, composer, applyKey);
                        f0.f_2.F(setModifier, composer, barMaterialized);
                        // The button is enabled only while the selected set is non-empty: an empty
                        // Set gives false and a set with one item gives true. A null value fails
                        // at isEmpty.
                        boolean hasSelection = !((Collection) (Set) selection.getValue()).isEmpty();
                        Shape buttonShape = z3.d_2.a;
                        Modifier buttonModifier = D0_2.d(D0_2.b(base, 1.0F), 48);
                        ButtonColors buttonColors = c0.k.a(z3.c_2.h, z3.c_2.i, composer);
                        // onConfirm and itemsState key the click action; selection is again
                        // captured without being compared.
                        boolean changedAction = composer.changed(onConfirm) | composer.changed(itemsState);
                        Object onClick = composer.rememberedValue();
                        MutableState labelState;
                        // Both branches set labelState to selection, so the label lambda reads the
                        // same selection state whether the click action was reused or rebuilt.
                        if (!changedAction && onClick != empty) {
                            labelState = selection;
                        } else {
                            onClick = new l2_2(onConfirm, itemsState, labelState = selection, 0);
                            composer.updateRememberedValue(onClick);
                        }
                        t0_2.b((Function0) onClick, buttonModifier, hasSelection, buttonShape, buttonColors, null, null, null,
                                p0.i_2.d(-1185122902, new p_2(labelState, 8), composer), composer, 805306416, 480);
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) firstValue;
                    List items = (List) secondValue;
                    X2_2 model = (X2_2) fourthValue;
                    MutableState state = (MutableState) thirdValue;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // All three inputs are compared by instance with |, so every
                        // changedInstance call runs each time. The state slot is captured by the
                        // action but never compared.
                        boolean changedInputs = composer.changedInstance(scope) | composer.changedInstance(items) | composer.changedInstance(model);
                        Object onClick = composer.rememberedValue();
                        if (changedInputs || onClick == empty) {
                            M2.q_2 action = new M2.q_2(scope, state, items, model, 4);
                            composer.updateRememberedValue(action);
                            onClick = action;
                        }
                        t0_2.f((Function0) onClick, null, false, null, null, null, y_2.F0, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
