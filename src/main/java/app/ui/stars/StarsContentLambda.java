package app.ui.stars;

import app.assistant.AssistantViewModel;
import app.callbacks.LongLambda;
import app.ui.SwitchingLambda;
import app.dao.StateLambda;
import app.face.ui.FaceSection;
import app.i18n.LocalizedText;
import app.memory.DeferredAction;
import app.memory.graph.GraphNode;
import app.memory.graph.NodeType;
import app.ui.theme.ThemeColors;
import app.ui.theme.ThemeShape;
import app.vault2.ActionCallbacks;
import app.vault2.BurstScreensKt;
import app.vault2.GalaxyScreenKt;
import app.vault2.PeopleSectionContent;
import app.vault2.PhotoViewModel;
import app.vault2.SelectedPhotosCallback;
import app.vault2.StringCallbackInvoker;
import app.vault2.VaultScreensKt;
import app.vault2.VaultViewModel;

import C.A0_2;
import C.D0_2;
import C.E_2;
import C.w_2;
import C.z0_2;

import C0.A_2;
import C0.L_2;

import C3.x_2;

import E2.C_2;

import S0.T_2;
import S0.z_2;

import U0.F0_2;

import Z3.t_2;

import b4.v_2;

import c0.V0_2;
import c0.t0_2;

import f0.F_2;
import f0.T0_2;
import f0.X;
import f0.k0_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Runs one of eight composable bodies chosen by kind. The five fields are untyped, and what each
 * one holds depends on kind. The typed constructors fix kinds 2, 3, 4, 6 and 7. Kinds 0, 1 and 5
 * come through the general constructor. Any kind outside 0 to 6 falls into the default branch.
 */
public final class StarsContentLambda implements R3.n_2 {
    /** Selects which composable body {@link #invoke} runs. */
    public final int kind;
    public final Object quinary;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Kind 4. The first argument is stored in quinary, not primary, and case 4 reads quinary as
     * its first action to match.
     */
    public StarsContentLambda(R3.a_2 quinary, R3.a_2 primary, R3.a_2 secondary, R3.k tertiary, VaultViewModel quaternary, int flags) {
        kind = 4;
        this.quinary = quinary;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Kind 6. The arguments are stored out of order: the view model goes to tertiary and the list
     * to quaternary, as case 6 expects.
     */
    public StarsContentLambda(v_2 primary, X secondary, X quinary, List quaternary, VaultViewModel tertiary) {
        kind = 6;
        this.primary = primary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.secondary = secondary;
        this.quinary = quinary;
    }

    /**
     * Takes kind as given, with no range check. The caller must store the objects in the slots the
     * chosen case casts them from.
     */
    public StarsContentLambda(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    /**
     * Kind 2. The photo view model goes to quinary and the three callbacks fill secondary through
     * quaternary in order.
     */
    public StarsContentLambda(AssistantViewModel primary, R3.k secondary, R3.k tertiary, R3.k quaternary, PhotoViewModel quinary, int flags) {
        kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    /**
     * Kind 3. The action goes to quinary, while the two callbacks go to tertiary and quaternary.
     */
    public StarsContentLambda(AssistantViewModel primary, String secondary, R3.a_2 quinary, R3.k tertiary, R3.k quaternary, int flags) {
        kind = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Kind 7, handled by the default branch. Here primary holds the view model, tertiary the photo
     * list state and secondary the selection.
     */
    public StarsContentLambda(VaultViewModel primary, R3.a_2 quinary, X tertiary, X secondary, R3.k quaternary) {
        kind = 7;
        this.primary = primary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        v0.l_2 modifierCompanion = v0.l_2.b;
        f0.c_2 empty = f0.k.a;
        x_2 unit = x_2.a;
        Object quaternary = this.quaternary;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        Object quinary = this.quinary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                {
                    v0.o_2 modifier = (v0.o_2) primary;
                    X state = (X) secondary;
                    p0.d_2 content = (p0.d_2) tertiary;
                    FaceSection section = (FaceSection) quaternary;
                    R3.a_2 onClick = (R3.a_2) quinary;
                    F_2 composer = (F_2) arg1;
                    int changed = (Integer) arg2;
                    // Only the low two bits of changed are tested. For example, changed = 6 gives
                    // 6 & 3 = 2, so the second argument is false. When S returns false, nothing is
                    // emitted and V is called instead.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        Object remembered = composer.P();
                        // There is no key, so the StateLambda is built only when nothing is stored
                        // yet. A different state object passed later is not picked up.
                        if (remembered == empty) {
                            remembered = new StateLambda(state, 4);
                            composer.k0(remembered);
                        }
                        v0.o_2 placedModifier = z_2.m(modifier, (R3.k) remembered);
                        T_2 measurePolicy = C.q_2.d(v0.b_2.c, true);
                        // Folds the 64-bit T into an int as high ^ low. For example, 0x1_0000_0002
                        // gives 1 ^ 2 = 3.
                        int keyHash = Long.hashCode(composer.T);
                        k0_2 locals = composer.l();
                        v0.o_2 materialized = v0.a_2.c(composer, placedModifier);
                        U0.e_2 constructor = U0.f_2.b;
                        // Each d0 here is matched by a p(true) after the node's children. The
                        // setter calls that follow keep the same order in every node of this
                        // class.
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        f0.f_2.F(U0.f_2.f, composer, measurePolicy);
                        f0.f_2.F(U0.f_2.e, composer, locals);
                        Integer keyHashValue = keyHash;
                        f0.f_2.F(U0.f_2.g, composer, keyHashValue);
                        f0.f_2.B(U0.f_2.h, composer);
                        f0.f_2.F(U0.f_2.d, composer, materialized);
                        // Order matters: content is emitted before the section, inside the same
                        // node.
                        content.invoke(composer, Integer.valueOf(0));
                        section.render(onClick, composer, 6);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 1:
                {
                    GraphNode node = (GraphNode) primary;
                    R3.k onNodeClick = (R3.k) secondary;
                    List connections = (List) tertiary;
                    R3.k onIdClick = (R3.k) quaternary;
                    R3.k onLabelClick = (R3.k) quinary;
                    F_2 composer = (F_2) arg1;
                    int changed = (Integer) arg2;
                    boolean notSkippable = (changed & 3) != 2;
                    F0_2 applier = composer.a;
                    if (composer.S(changed & 1, notSkippable)) {
                        v0.o_2 rowModifier = C.c_2.y(modifierCompanion, 14);
                        v0.f_2 centerVertically = v0.b_2.n;
                        z0_2 rowPolicy = C.x0_2.a(C.i_2.a, centerVertically, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        k0_2 locals = composer.l();
                        v0.o_2 materialized = v0.a_2.c(composer, rowModifier);
                        U0.e_2 constructor = U0.f_2.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        U0.d_2 setMeasurePolicy = U0.f_2.f;
                        f0.f_2.F(setMeasurePolicy, composer, rowPolicy);
                        U0.d_2 setLocals = U0.f_2.e;
                        f0.f_2.F(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        U0.d_2 setKeyHash = U0.f_2.g;
                        f0.f_2.F(setKeyHash, composer, keyHashValue);
                        U0.c_2 initNode = U0.f_2.h;
                        f0.f_2.B(initNode, composer);
                        U0.d_2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, materialized);
                        if (!(1.0F > 0.0)) {
                            D.a_2.a("invalid weight; must be greater than zero");
                        }
                        C.k0_2 weight = new C.k0_2(1.0F, true);
                        w_2 columnPolicy = C.v_2.a(C.i_2.g(3), v0.b_2.p, composer, 6);
                        int columnKeyHash = Long.hashCode(composer.T);
                        k0_2 columnLocals = composer.l();
                        v0.o_2 columnModifier = v0.a_2.c(composer, weight);
                        composer.d0();
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.n0();
                        }
                        f0.f_2.F(setMeasurePolicy, composer, columnPolicy);
                        f0.f_2.F(setLocals, composer, columnLocals);
                        kotlin.reflect.jvm.internal.a_2.r(columnKeyHash, composer, setKeyHash, composer, initNode);
                        f0.f_2.F(setModifier, composer, columnModifier);
                        NodeType type = node.type;
                        String label = node.label;
                        int photos = node.photos;
                        V0_2.b(GalaxyScreenKt.typeLabel(type), null, GalaxyScreenKt.typeColor(type), n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                24576, 0, 262122);
                        String ref = node.ref;
                        long titleColor = GalaxyScreenKt.titleColor;
                        j1.s_2 fontWeight = j1.s_2.k;
                        V0_2.b(ref, null, titleColor, n2.r_2.m(17), fontWeight, 0L, null, 0L, 2, false, 1, 0, null, composer, 1597824, 24960,
                                241578);
                        R3.a_2 onClick = null;
                        // photoCount is null when the node has zero or negative photos. %,d uses
                        // the default locale's grouping, so 1234 becomes "1,234 photos" under an
                        // English locale.
                        String photoCount = photos > 0
                                ? String.format(LocalizedText.pick("\uc0ac\uc9c4 %,d\uc7a5", "%,d photos"),
                                Arrays.copyOf(new Object[]{Integer.valueOf(photos)}, 1)) : null;
                        // parts[0] can be null, while parts[1] always holds the connection count.
                        String[] parts = new String[2];
                        parts[0] = photoCount;
                        String starCount = E.p_2.h("\uc774\uc5b4\uc9c4 \ubcc4 ", connections.size(), "\uac1c");
                        parts[1] = kotlin.reflect.jvm.internal.a_2.g(" connected stars", connections.size(), starCount);
                        V0_2.b(D3.r_2.z0(D3.m_2.n0(parts), " \u00b7 ", null, null, null, 62), null, GalaxyScreenKt.subtitleColor, n2.r_2.m(12),
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                        composer.p(true);
                        // Ordinals 0 and 1 need a usable id from the label, ordinal 2 needs a
                        // non-null label, and ordinals 3 and 4 always get an action. Any other
                        // ordinal throws C3.e_2.
                        switch (type.ordinal()) {
                            case 0:
                            case 1:
                                {
                                    // This branch opens two a0 groups, so it closes two with
                                    // p(false). The 3/4 branch opens one and closes one.
                                    composer.a0(656787768);
                                    Number id;
                                    if (label != null) {
                                        id = t_2.L(label);
                                    } else {
                                        id = null;
                                    }
                                    // With no id, onClick stays null and the action content below
                                    // is skipped.
                                    if (id == null) {
                                        composer.a0(656787767);
                                    } else {
                                        composer.a0(656787768);
                                        long idValue = id.longValue();
                                        // The LongLambda is rebuilt when onIdClick or the id
                                        // changes. Otherwise the stored one is reused.
                                        boolean argsChanged = composer.f(onIdClick) | composer.e(idValue);
                                        Object remembered = composer.P();
                                        if (argsChanged || remembered == empty) {
                                            remembered = new LongLambda(onIdClick, idValue, 1);
                                            composer.k0(remembered);
                                        }
                                        onClick = (R3.a_2) remembered;
                                    }
                                    composer.p(false);
                                    composer.p(false);
                                    break;
                                }
                            case 2:
                                {
                                    composer.a0(656871995);
                                    // A null label leaves onClick null, so the node gets no
                                    // action.
                                    if (label == null) {
                                        composer.a0(656871994);
                                    } else {
                                        composer.a0(656871995);
                                        boolean argsChanged = composer.f(onLabelClick) | composer.f(label);
                                        Object remembered = composer.P();
                                        if (argsChanged || remembered == empty) {
                                            remembered = new StringCallbackInvoker(onLabelClick, label, 3);
                                            composer.k0(remembered);
                                        }
                                        onClick = (R3.a_2) remembered;
                                    }
                                    composer.p(false);
                                    composer.p(false);
                                    break;
                                }
                            case 3:
                            case 4:
                                {
                                    composer.a0(656961275);
                                    // Rebuilt when onNodeClick or the node itself changes.
                                    boolean argsChanged = composer.f(onNodeClick) | composer.f(node);
                                    Object remembered = composer.P();
                                    if (argsChanged || remembered == empty) {
                                        remembered = new DeferredAction(onNodeClick, node, 3);
                                        composer.k0(remembered);
                                    }
                                    onClick = (R3.a_2) remembered;
                                    composer.p(false);
                                    break;
                                }
                            default:
                                {
                                    // The open group is closed before the throw.
                                    composer.a0(-117363567);
                                    composer.p(false);
                                    throw new C3.e_2();
                                }
                        }
                        // t0_2.f with nodeActionContent runs only when a branch above set onClick.
                        // Either path opens one group, which the next p(false) closes.
                        if (onClick != null) {
                            composer.a0(-117352078);
                            t0_2.f(onClick, null, false, null, null, null, BurstScreensKt.nodeActionContent, composer, 805306368, 510);
                        } else {
                            composer.a0(633059128);
                        }
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 2:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) primary;
                    R3.k firstCallback = (R3.k) secondary;
                    R3.k secondCallback = (R3.k) tertiary;
                    R3.k thirdCallback = (R3.k) quaternary;
                    PhotoViewModel photoViewModel = (PhotoViewModel) quinary;
                    F_2 composer = (F_2) arg1;
                    // Cases 2 to 4 never read arg2, and each passes its own fixed f0.f_2.G value
                    // on.
                    GalaxyScreenKt.GalaxyScreen(viewModel, firstCallback, secondCallback, thirdCallback, photoViewModel, composer, f0.f_2.G(57));
                    return unit;
                }
            case 3:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) primary;
                    String text = (String) secondary;
                    R3.a_2 action = (R3.a_2) quinary;
                    R3.k firstCallback = (R3.k) tertiary;
                    R3.k secondCallback = (R3.k) quaternary;
                    F_2 composer = (F_2) arg1;
                    VaultScreensKt.AssistantPane(viewModel, text, action, firstCallback, secondCallback, composer, f0.f_2.G(9));
                    return unit;
                }
            case 4:
                {
                    R3.a_2 firstAction = (R3.a_2) quinary;
                    R3.a_2 secondAction = (R3.a_2) primary;
                    R3.a_2 thirdAction = (R3.a_2) secondary;
                    R3.k callback = (R3.k) tertiary;
                    VaultViewModel viewModel = (VaultViewModel) quaternary;
                    F_2 composer = (F_2) arg1;
                    VaultScreensKt.VaultActionsPane(firstAction, secondAction, thirdAction, callback, viewModel, composer, f0.f_2.G(1));
                    return unit;
                }
            case 5:
                {
                    v_2 scope = (v_2) primary;
                    X firstState = (X) secondary;
                    VaultViewModel viewModel = (VaultViewModel) tertiary;
                    X secondState = (X) quaternary;
                    X thirdState = (X) quinary;
                    F_2 composer = (F_2) arg1;
                    int changed = (Integer) arg2;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // Only scope, firstState and viewModel are keys. A change to secondState
                        // or thirdState alone keeps the earlier ActionCallbacks.
                        boolean argsChanged = composer.h(scope) | composer.f(firstState) | composer.h(viewModel);
                        Object remembered = composer.P();
                        if (argsChanged || remembered == empty) {
                            // This argument order differs from case 6 because the two calls match
                            // different ActionCallbacks constructor signatures.
                            ActionCallbacks callbacks = new ActionCallbacks(secondState, scope, thirdState, viewModel, firstState);
                            composer.k0(callbacks);
                            remembered = callbacks;
                        }
                        t0_2.f((R3.a_2) remembered, null, false, null, null, null, BurstScreensKt.stateActionContent, composer, 805306368, 510);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 6:
                {
                    v_2 scope = (v_2) primary;
                    VaultViewModel viewModel = (VaultViewModel) tertiary;
                    List items = (List) quaternary;
                    X firstState = (X) secondary;
                    X secondState = (X) quinary;
                    F_2 composer = (F_2) arg1;
                    int changed = (Integer) arg2;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // Keys are scope, viewModel and items. The two states alone do not rebuild
                        // the callbacks.
                        boolean argsChanged = composer.h(scope) | composer.h(viewModel) | composer.h(items);
                        Object remembered = composer.P();
                        if (argsChanged || remembered == empty) {
                            remembered = new ActionCallbacks(scope, firstState, secondState, items, viewModel);
                            composer.k0(remembered);
                        }
                        t0_2.f((R3.a_2) remembered, null, false, null, null, null, BurstScreensKt.listActionContent, composer, 805306368, 510);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            default:
                {
                    VaultViewModel viewModel = (VaultViewModel) primary;
                    R3.a_2 onItemAction = (R3.a_2) quinary;
                    T0_2 photos = (T0_2) tertiary;
                    X selection = (X) secondary;
                    R3.k onSelectionAction = (R3.k) quaternary;
                    F_2 composer = (F_2) arg1;
                    int changed = (Integer) arg2;
                    boolean notSkippable = (changed & 3) != 2;
                    int skipBit = changed & 1;
                    F0_2 applier = composer.a;
                    if (composer.S(skipBit, notSkippable)) {
                        E_2 fillMaxSize = D0_2.c;
                        long screenBackground = ThemeColors.surface;
                        L_2 rectangle = A_2.b;
                        v0.o_2 screenModifier = C.c_2.D(w.y_2.g(fillMaxSize, screenBackground, rectangle));
                        w_2 columnPolicy = C.v_2.a(C.i_2.c, v0.b_2.p, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        k0_2 locals = composer.l();
                        v0.o_2 materialized = v0.a_2.c(composer, screenModifier);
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
                        Integer keyHashValue = keyHash;
                        U0.d_2 setKeyHash = U0.f_2.g;
                        f0.f_2.F(setKeyHash, composer, keyHashValue);
                        U0.c_2 initNode = U0.f_2.h;
                        f0.f_2.B(initNode, composer);
                        U0.d_2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, materialized);
                        F.a_2 columns = new F.a_2(3);
                        if (!(1.0F > 0.0)) {
                            D.a_2.a("invalid weight; must be greater than zero");
                        }
                        C.k0_2 weight = new C.k0_2(1.0F, true);
                        float padding = 16;
                        // All four padding values are 16, and both spacings use 4.
                        C.t0_2 contentPadding = new C.t0_2(padding, padding, padding, padding);
                        float spacing = 4;
                        C.g_2 rowSpacing = C.i_2.g(spacing);
                        C.g_2 columnSpacing = C.i_2.g(spacing);
                        // selection is not a key, so a new selection state object does not rebuild
                        // the SwitchingLambda.
                        boolean argsChanged = composer.h(viewModel) | composer.f(onItemAction) | composer.f(photos);
                        Object remembered = composer.P();
                        if (argsChanged || remembered == empty) {
                            remembered = new SwitchingLambda(viewModel, onItemAction, photos, selection, 12);
                            composer.k0(remembered);
                        }
                        C_2.b(columns, weight, null, contentPadding, columnSpacing, rowSpacing, null, false, null, (R3.k) remembered, composer, 1772544, 916);
                        // photos may hold null, and a non-null value must be a List. The bottom
                        // bar appears only for a non-empty list. Either branch opens one group,
                        // which is closed at the shared p(false) below.
                        Collection photoList = (List) photos.getValue();
                        if (photoList != null && !photoList.isEmpty()) {
                            composer.a0(-2125067213);
                            v0.o_2 barModifier = C.c_2.y(C.c_2.t(w.y_2.g(D0_2.b(modifierCompanion, 1.0F), ThemeColors.background, rectangle)), 12);
                            z0_2 rowPolicy = C.x0_2.a(C.i_2.g(8), v0.b_2.m, composer, 6);
                            int rowKeyHash = Long.hashCode(composer.T);
                            k0_2 rowLocals = composer.l();
                            v0.o_2 rowMaterialized = v0.a_2.c(composer, barModifier);
                            composer.d0();
                            if (composer.S) {
                                composer.k(constructor);
                            } else {
                                composer.n0();
                            }
                            f0.f_2.F(setMeasurePolicy, composer, rowPolicy);
                            f0.f_2.F(setLocals, composer, rowLocals);
                            kotlin.reflect.jvm.internal.a_2.r(rowKeyHash, composer, setKeyHash, composer, initNode);
                            f0.f_2.F(setModifier, composer, rowMaterialized);
                            // selection must hold a non-null Set. Both buttons are enabled only
                            // while that set is non-empty.
                            boolean hasSelection = !((Set) selection.getValue()).isEmpty();
                            K.d_2 shape = ThemeShape.card;
                            v0.o_2 firstWeight = A0_2.a(1.0F);
                            float buttonHeight = 48;
                            v0.o_2 firstButtonModifier = D0_2.d(firstWeight, buttonHeight);
                            // Keyed on viewModel alone, so the first DeferredAction keeps the
                            // selection state it was built with.
                            boolean viewModelChanged = composer.h(viewModel);
                            Object firstRemembered = composer.P();
                            if (viewModelChanged || firstRemembered == empty) {
                                firstRemembered = new DeferredAction(viewModel, selection, 13);
                                composer.k0(firstRemembered);
                            }
                            t0_2.e((R3.a_2) firstRemembered, firstButtonModifier, hasSelection, shape, null, null, null, BurstScreensKt.selectionActionContent, composer, 805306368, 496);
                            boolean secondEnabled = !((Set) selection.getValue()).isEmpty();
                            v0.o_2 secondButtonModifier = D0_2.d(A0_2.a(2.0F), buttonHeight);
                            C.t0_2 defaultPadding = c0.k.a;
                            c0.j_2 buttonColors = c0.k.a(ThemeColors.onSurface, ThemeColors.onBackground, composer);
                            // Rebuilt when onSelectionAction or photos changes, but not selection.
                            boolean callbackChanged = composer.f(onSelectionAction) | composer.f(photos);
                            Object secondRemembered = composer.P();
                            if (callbackChanged || secondRemembered == empty) {
                                secondRemembered = new SelectedPhotosCallback(onSelectionAction, photos, selection, 1);
                                composer.k0(secondRemembered);
                            }
                            t0_2.b((R3.a_2) secondRemembered, secondButtonModifier, secondEnabled, shape, buttonColors, null, null, null,
                                    p0.i_2.d(1184987220, new PeopleSectionContent(selection, 9), composer), composer, 805306368, 480);
                            composer.p(true);
                        } else {
                            composer.a0(-1496599555);
                        }
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
        }
    }
}
