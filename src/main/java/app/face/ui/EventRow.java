package app.face.ui;

import C.D0_2;
import C.E_2;
import C.i_2;
import C.q_2;
import C.w_2;

import C0.A_2;
import C0.L_2;

import C3.x_2;

import E2.C_2;

import L.l_2;

import R3.k;
import R3.n_2;

import S0.T_2;

import b4.v_2;

import c0.F0_2;
import c0.V0_2;
import c0.b1_2;
import c0.j_2;
import c0.t0_2;
import c0.z_2;

import f0.F_2;
import f0.T0_2;
import f0.X;
import f0.k0_2;

import app.photo.S_2;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import n2.r_2;

import coroutines.o_2;

import app.assistant.o0_2;

import app.vault2.X2_2;
import app.vault2.Y0_2;
import app.vault2.l2_2;
import app.vault2.p_2;
import app.vault2.y_2;

/**
 * One callable for several composable bodies, picked by kind. Each constructor must put its values
 * in the slots its case casts back from, or invoke throws ClassCastException.
 */
public final class EventRow implements n_2 {
    // Selects which composable body invoke runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * Kind 6 has no case of its own; the default branch serves it, and also any kind above 5.
     */
    public EventRow(v_2 scope, List items, X2_2 model, X state) {
        kind = 6;
        first = scope;
        second = items;
        this.fourth = model;
        third = state;
    }

    /**
     * Settings goes in third and content in second, which is where case 1 reads them.
     */
    public EventRow(z_2 target, F0_2 settings, b1_2 colors, p0.d_2 content, int variant) {
        kind = 1;
        first = target;
        third = settings;
        this.fourth = colors;
        second = content;
    }

    /**
     * Kind is given by the caller; only 0, 3, 4 and 5 have their own cases. In this overload the
     * state is in third and the content in second.
     */
    public EventRow(Object owner, X state, C3.c_2 content, Object extra, int variant) {
        kind = variant;
        first = owner;
        third = state;
        second = content;
        fourth = extra;
    }

    /**
     * Unlike the overload above, the value goes in second and the state in third.
     */
    public EventRow(Object owner, Object value, X state, Object extra, int variant) {
        kind = variant;
        first = owner;
        second = value;
        third = state;
        fourth = extra;
    }

    /**
     * onFirst is kept in third and onSecond in second, which is where case 2 reads them.
     */
    public EventRow(o0_2 viewModel, k onFirst, k onSecond, R3.a_2 onDismiss, int variant) {
        kind = 2;
        first = viewModel;
        third = onFirst;
        second = onSecond;
        this.fourth = onDismiss;
    }

    /**
     * o is the composer and o1 the changed-bit mask; every branch returns the same unit value.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        int selected = kind;
        f0.c_2 empty = f0.k.a;
        boolean fallback = false;
        x_2 unit = x_2.a;
        Object thirdValue = third;
        Object fourthValue = this.fourth;
        Object secondValue = second;
        Object firstValue = first;
        switch (selected) {
            case 0:
                {
                    o_2 modifier = (o_2) firstValue;
                    X state = (X) thirdValue;
                    p0.d_2 content = (p0.d_2) secondValue;
                    ActionContent overlay = (ActionContent) fourthValue;
                    F_2 composer = (F_2) o;
                    int changed = (Integer) o1;
                    // S gets the force bit and whether the low two bits differ from 2. On false
                    // the body is skipped and V is called instead.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // Read-or-create slot: the callback is built only when the slot holds the
                        // empty sentinel, so later passes reuse the same instance.
                        Object callback = composer.P();
                        if (callback == empty) {
                            callback = new l_2(state, 5);
                            composer.k0(callback);
                        }
                        o_2 combined = S0.z_2.m(modifier, (k) callback);
                        T_2 measurePolicy = q_2.d(v0.b_2.c, true);
                        int compositeKey = Long.hashCode(composer.T);
                        k0_2 locals = composer.l();
                        o_2 materialized = v0.a_2.c(composer, combined);
                        U0.e_2 constructor = U0.f_2.b;
                        // Node order matters: start, create when inserting or reuse otherwise,
                        // then set policy, locals, key and modifier, and close with p(true).
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        f0.f_2.F(U0.f_2.f, composer, measurePolicy);
                        f0.f_2.F(U0.f_2.e, composer, locals);
                        Integer keyValue = compositeKey;
                        f0.f_2.F(U0.f_2.g, composer, keyValue);
                        f0.f_2.B(U0.f_2.h, composer);
                        f0.f_2.F(U0.f_2.d, composer, materialized);
                        // Content is emitted before the overlay, so the overlay is the last child
                        // of the box.
                        content.invoke(composer, Integer.valueOf(0));
                        Object action = composer.P();
                        if (action == empty) {
                            action = new E.l_2(state, 7);
                            composer.k0(action);
                        }
                        overlay.content((R3.a_2) action, composer, 6);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 1:
                {
                    z_2 target = (z_2) firstValue;
                    F0_2 settings = (F0_2) thirdValue;
                    b1_2 colors = (b1_2) fourthValue;
                    p0.d_2 content = (p0.d_2) secondValue;
                    F_2 composer = (F_2) o;
                    c0.T_2.b(target, settings, colors, content, composer, f0.f_2.G(439));
                    return unit;
                }
            case 2:
                {
                    o0_2 viewModel = (o0_2) firstValue;
                    k onFirst = (k) thirdValue;
                    k onSecond = (k) secondValue;
                    R3.a_2 onDismiss = (R3.a_2) fourthValue;
                    F_2 composer = (F_2) o;
                    y_2.c(viewModel, onFirst, onSecond, onDismiss, composer, f0.f_2.G(9));
                    return unit;
                }
            case 3:
                {
                    o0_2 viewModel = (o0_2) firstValue;
                    String text = (String) secondValue;
                    X state = (X) thirdValue;
                    X otherState = (X) fourthValue;
                    F_2 composer = (F_2) o;
                    int changed = (Integer) o1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // The click action is built again only when viewModel or text reports a
                        // change, or when the slot is still empty.
                        boolean changedInputs = composer.h(viewModel) | composer.f(text);
                        Object onClick = composer.P();
                        if (changedInputs || onClick == empty) {
                            M2.q_2 action = new M2.q_2(viewModel, text, state, otherState, 2);
                            composer.k0(action);
                            onClick = action;
                        }
                        t0_2.f((R3.a_2) onClick, null, false, null, null, null, y_2.k_2, composer, 805306368, 510);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 4:
                {
                    S_2 photo = (S_2) firstValue;
                    T0_2 facesState = (T0_2) thirdValue;
                    k onFace = (k) secondValue;
                    T0_2 enabledState = (T0_2) fourthValue;
                    F_2 composer = (F_2) o;
                    int changed = (Integer) o1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // Priority: a non-empty face list wins, then the disabled label, then the
                        // no-people message, and last the waiting label.
                        if (!((List) facesState.getValue()).isEmpty()) {
                            // Each branch opens its own distinct group key and closes it with
                            // p(false), so the composer can tell the branches apart.
                            composer.a0(1244841784);
                            float spacing = 6;
                            C.c_2.b(null, i_2.g(spacing), i_2.g(spacing), null, 0, 0,
                                    p0.i_2.d(-1744312444, new Y0_2(facesState, onFace), composer), composer, 1573296, 57);
                            composer.p(false);
                        } else if (!(Boolean) enabledState.getValue()) {
                            composer.a0(1244860629);
                            w3.f_2.a(Z3.a_2.a("\uc5bc\uad74 \uc778\uc2dd \uaebc\uc9d0", "Face recognition off"),
                                    z3.c_2.k, w3.a_2.Estimated, null, false, composer, 432, 24);
                            composer.p(false);
                        } else if (photo.v >= 2) {
                            composer.a0(1244866110);
                            V0_2.b(Z3.a_2.a("\ucc0d\ud78c \uc0ac\ub78c\uc774 \uc5c6\uc5b4\uc694",
                                    "No people in this photo"), null, z3.c_2.g, r_2.m(13), null, 0L, null, 0L, 0, false,
                                    0, 0, null, composer, 24960, 0, 262122);
                            composer.p(false);
                        } else {
                            composer.a0(1244870138);
                            w3.f_2.a(Z3.a_2.a("\uc5bc\uad74 \ubd84\uc11d \ub300\uae30", "Waiting for face analysis"),
                                    z3.c_2.k, w3.a_2.Estimated, null, false, composer, 432, 24);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 5:
                {
                    R3.a_2 action = (R3.a_2) firstValue;
                    T0_2 itemsState = (T0_2) secondValue;
                    X selection = (X) thirdValue;
                    k onConfirm = (k) fourthValue;
                    F_2 composer = (F_2) o;
                    int changed = (Integer) o1;
                    boolean notSkippable = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    U0.F0_2 applier = composer.a;
                    if (composer.S(forceBit, notSkippable)) {
                        // A column filling its size: the grid on top, then the bottom bar with the
                        // confirm button.
                        E_2 fillSize = D0_2.c;
                        long background = z3.c_2.a;
                        L_2 shape = A_2.b;
                        o_2 columnModifier = C.c_2.D(w.y_2.g(fillSize, background, shape));
                        w_2 columnPolicy = C.v_2.a(i_2.c, v0.b_2.p, composer, 0);
                        int compositeKey = Long.hashCode(composer.T);
                        k0_2 locals = composer.l();
                        o_2 materialized = v0.a_2.c(composer, columnModifier);
                        U0.e_2 constructor = U0.f_2.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        U0.d_2 setMeasurePolicy = U0.f_2.f;
                        f0.f_2.F(setMeasurePolicy, composer, columnPolicy);
                        U0.d_2 setLocals = U0.f_2.e;
                        f0.f_2.F(setLocals, composer, locals);
                        Integer keyValue = compositeKey;
                        U0.d_2 setKey = U0.f_2.g;
                        f0.f_2.F(setKey, composer, keyValue);
                        U0.c_2 applyKey = U0.f_2.h;
                        f0.f_2.B(applyKey, composer);
                        U0.d_2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, materialized);
                        // Four fixed columns, padding of 16 on every side, and a gap of 3 between
                        // cells in both directions.
                        F.a_2 columns = new F.a_2(4);
                        if (!(1.0F > 0.0)) {
                            D.a_2.a("invalid weight; must be greater than zero");
                        }
                        C.k0_2 weight = new C.k0_2(1.0F, true);
                        float edge = 16;
                        C.t0_2 padding = new C.t0_2(edge, edge, edge, edge);
                        float gap = 3;
                        C.g_2 firstSpacing = i_2.g(gap);
                        C.g_2 secondSpacing = i_2.g(gap);
                        boolean changedInputs = composer.f(action) | composer.f(itemsState);
                        Object gridContent = composer.P();
                        // The grid content is built again when action or itemsState changes;
                        // otherwise the stored instance is reused.
                        if (changedInputs || gridContent == empty) {
                            gridContent = new L.i_2(action, itemsState, selection, 24);
                            composer.k0(gridContent);
                        }
                        C_2.b(columns, weight, null, padding, secondSpacing, firstSpacing, null, false, null, (k) gridContent, composer, 1772544, 916);
                        v0.l_2 base = v0.l_2.b;
                        o_2 barModifier = C.c_2.y(C.c_2.t(w.y_2.g(D0_2.b(base, 1.0F), z3.c_2.b, shape)), 12);
                        T_2 boxPolicy = q_2.d(v0.b_2.c, false);
                        int barKey = Long.hashCode(composer.T);
                        k0_2 barLocals = composer.l();
                        o_2 barMaterialized = v0.a_2.c(composer, barModifier);
                        // The bar is a second node nested in the column and reuses the same
                        // constructor. The first p(true) below closes it, and the second closes
                        // the column.
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        f0.f_2.F(setMeasurePolicy, composer, boxPolicy);
                        f0.f_2.F(setLocals, composer, barLocals);
                        kotlin.reflect.jvm.internal.a_2.r(barKey, composer, setKey, composer, applyKey);
                        f0.f_2.F(setModifier, composer, barMaterialized);
                        // The confirm button is enabled only while the selection set is non-empty.
                        boolean hasSelection = !((Collection) (Set) selection.getValue()).isEmpty();
                        K.d_2 buttonShape = z3.d_2.a;
                        o_2 buttonModifier = D0_2.d(D0_2.b(base, 1.0F), 48);
                        C.t0_2 defaultPadding = c0.k.a;
                        j_2 buttonColors = c0.k.a(z3.c_2.h, z3.c_2.i, composer);
                        boolean changedAction = composer.f(onConfirm) | composer.f(itemsState);
                        Object onClick = composer.P();
                        X labelState;
                        // Both branches bind labelState to selection, so the label always reads
                        // the same state object.
                        if (!changedAction && onClick != empty) {
                            labelState = selection;
                        } else {
                            // The handler is built again when onConfirm or itemsState changes.
                            onClick = new l2_2(onConfirm, itemsState, labelState = selection, 0);
                            composer.k0(onClick);
                        }
                        t0_2.b((R3.a_2) onClick, buttonModifier, hasSelection, buttonShape, buttonColors, null, null, null,
                                p0.i_2.d(-1185122902, new p_2(labelState, 8), composer), composer, 805306416, 480);
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            default:
                {
                    v_2 scope = (v_2) firstValue;
                    List items = (List) secondValue;
                    X2_2 model = (X2_2) fourthValue;
                    X state = (X) thirdValue;
                    F_2 composer = (F_2) o;
                    int changed = (Integer) o1;
                    // fallback is false, so this test matches the skip check used in the other
                    // cases.
                    if (composer.S(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                        // The action is rebuilt if scope, items or model changes; state is not
                        // part of the check.
                        boolean changedInputs = composer.h(scope) | composer.h(items) | composer.h(model);
                        Object onClick = composer.P();
                        if (changedInputs || onClick == empty) {
                            M2.q_2 action = new M2.q_2(scope, state, items, model, 4);
                            composer.k0(action);
                            onClick = action;
                        }
                        t0_2.f((R3.a_2) onClick, null, false, null, null, null, y_2.F0, composer, 805306368, 510);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
        }
    }
}
