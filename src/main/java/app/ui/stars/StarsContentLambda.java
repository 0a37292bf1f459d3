/*
 * Holds a kind and five captured values, and on invoke(composer, changed) runs one of eight
 * composable bodies chosen by kind: cases 0 to 6 and a default that the kind-7 constructor
 * reaches. Each typed constructor fixes kind (4, 6, 2, 3 or 7) and stores its arguments into the
 * five generic fields in its own order. Kinds 0, 1 and 5 come only from the general constructor.
 * Kinds 2, 3 and 4 forward straight to screen functions. The others build nodes themselves, skip
 * work by testing the changed bits, and keep their callbacks in composer slots so later passes can
 * reuse them.
 */
package app.ui.stars;

import app.assistant.AssistantViewModel;
import app.callbacks.LongLambda;
import app.ui.SwitchingLambda;
import app.dao.StateLambda;
import app.face.ui.FaceSection;
import app.i18n.LocalizedText;
import app.memory.DeferredAction;
import app.memory.graph.GraphNode;
import app.memory.graph.NodeKind;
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

import C0.A_2;

import C3.x_2;

import E2.C_2;

import S0.z_2;

import c0.V0_2;
import c0.t0_2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class StarsContentLambda implements Function2 {
    /** Selects which composable body {@link #invoke} runs. */
    public final int kind;
    /**
     * The types these five fields hold depend on kind, and invoke casts each one back, so a
     * constructor and the case its kind selects must agree on which field holds what; a mismatch
     * fails with ClassCastException at the cast.
     */
    public final Object quinary;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Kind 4: the three Function0 values, the Function1 and the VaultViewModel go to quinary,
     * primary, secondary, tertiary and quaternary, the same slots case 4 reads them from.
     */
    public StarsContentLambda(Function0 quinary, Function0 primary, Function0 secondary, Function1 tertiary, VaultViewModel quaternary, int flags) {
        kind = 4;
        this.quinary = quinary;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Kind 6: the view model goes to tertiary and the list to quaternary, the two MutableStates to
     * secondary and quinary, matching the casts in case 6.
     */
    public StarsContentLambda(CoroutineScope primary, MutableState secondary, MutableState quinary, List quaternary, VaultViewModel tertiary) {
        kind = 6;
        this.primary = primary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.secondary = secondary;
        this.quinary = quinary;
    }

    /**
     * General constructor: stores values in argument order and takes kind as given. It is the only
     * way to get kinds 0, 1 and 5, so callers must pass the types those cases cast to, in the
     * order they read them.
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
     * Kind 2: values are stored in argument order and case 2 passes them to GalaxyScreen in that
     * same order.
     */
    public StarsContentLambda(AssistantViewModel primary, Function1 secondary, Function1 tertiary, Function1 quaternary, PhotoViewModel quinary, int flags) {
        kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    /**
     * Kind 3: the Function0 goes to quinary and the two Function1 values to tertiary and
     * quaternary; case 3 hands AssistantPane the view model, the text, then quinary, tertiary and
     * quaternary.
     */
    public StarsContentLambda(AssistantViewModel primary, String secondary, Function0 quinary, Function1 tertiary, Function1 quaternary, int flags) {
        kind = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Kind 7 has no case of its own and is handled by the default branch; tertiary holds the photo
     * State, secondary the selection MutableState and quinary the item action.
     */
    public StarsContentLambda(VaultViewModel primary, Function0 quinary, MutableState tertiary, MutableState secondary, Function1 quaternary) {
        kind = 7;
        this.primary = primary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Fields and shared constants are copied to locals once, then each case casts only the
        // ones it uses. empty is the marker a fresh composer slot holds, and unit is what every
        // case returns.
        int kind = this.kind;
        Modifier modifierCompanion = v0.l_2.b;
        Object empty = f0.k.a;
        Object unit = x_2.a;
        Object quaternary = this.quaternary;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        Object quinary = this.quinary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) primary;
                    MutableState state = (MutableState) secondary;
                    p0.d_2 content = (p0.d_2) tertiary;
                    FaceSection section = (FaceSection) quaternary;
                    Function0 onClick = (Function0) quinary;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // Only the low two bits of changed are tested. For example, changed = 6 gives
                    // 6 & 3 = 2, so the first argument is false. When shouldExecute returns false,
                    // nothing is emitted and skipToGroupEnd is called instead.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // No change check guards this: the StateLambda is built from the first
                        // state seen and reused on every later pass for as long as the slot keeps
                        // it.
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new StateLambda(state, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Modifier placedModifier = z_2.m(modifier, (Function1) remembered);
                        MeasurePolicy measurePolicy = C.q_2.d(v0.b_2.c, true);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = v0.a_2.c(composer, placedModifier);
                        Function0 constructor = U0.f_2.b;
                        // Each startReusableNode here is matched by an endNode after the node's children. The
                        // setter calls that follow keep the same order in every node of this
                        // class.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        f0.f_2.F(U0.f_2.f, composer, measurePolicy);
                        f0.f_2.F(U0.f_2.e, composer, locals);
                        Integer keyHashValue = keyHash;
                        f0.f_2.F(U0.f_2.g, composer, keyHashValue);
                        f0.f_2.B(U0.f_2.h, composer);
                        f0.f_2.F(U0.f_2.d, composer, materialized);
                        // content is emitted first and section second, both inside the node opened
                        // above and before its endNode; section.render gets onClick and 6 as its
                        // changed value.
                        content.invoke(composer, Integer.valueOf(0));
                        section.render(onClick, composer, 6);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    GraphNode node = (GraphNode) primary;
                    Function1 onNodeClick = (Function1) secondary;
                    List connections = (List) tertiary;
                    Function1 onIdClick = (Function1) quaternary;
                    Function1 onLabelClick = (Function1) quinary;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // notSkippable is true unless the low two bits are exactly 2; for example
                    // changed = 1 gives 1 & 3 = 1, so the body runs without consulting skipping.
                    boolean notSkippable = (changed & 3) != 2;
                    Applier applier = composer.getApplier();
                    if (composer.shouldExecute(notSkippable, changed & 1)) {
                        // Two nested nodes are built here. The outer one holds an inner node with
                        // three V0_2.b calls and then the optional action. Each startReusableNode
                        // below is closed by its own endNode.
                        Modifier rowModifier = C.c_2.y(modifierCompanion, 14);
                        Alignment.Vertical centerVertically = v0.b_2.n;
                        MeasurePolicy rowPolicy = C.x0_2.a(C.i_2.a, centerVertically, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = v0.a_2.c(composer, rowModifier);
                        Function0 constructor = U0.f_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        // The setter functions are kept in locals so the inner node can apply the
                        // same five, in the same order, after it is created or reused.
                        Function2 setMeasurePolicy = U0.f_2.f;
                        f0.f_2.F(setMeasurePolicy, composer, rowPolicy);
                        Function2 setLocals = U0.f_2.e;
                        f0.f_2.F(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = U0.f_2.g;
                        f0.f_2.F(setKeyHash, composer, keyHashValue);
                        Function1 initNode = U0.f_2.h;
                        f0.f_2.B(initNode, composer);
                        Function2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, materialized);
                        if (!(1.0F > 0.0)) {
                            D.a_2.a("invalid weight; must be greater than zero");
                        }
                        Modifier weight = C.RowColumnKt.k0_2(1.0F, true);
                        MeasurePolicy columnPolicy = C.v_2.a(C.i_2.g(3), v0.b_2.p, composer, 6);
                        int columnKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = v0.a_2.c(composer, weight);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        f0.f_2.F(setMeasurePolicy, composer, columnPolicy);
                        f0.f_2.F(setLocals, composer, columnLocals);
                        kotlin.reflect.jvm.internal.a_2.r(columnKeyHash, composer, setKeyHash, composer, initNode);
                        f0.f_2.F(setModifier, composer, columnModifier);
                        // label holds node.getRef() and ref holds node.getLabel(). label chooses
                        // the click target below, and ref is the first argument of the second
                        // V0_2.b call.
                        NodeKind type = node.getType();
                        String label = node.getRef();
                        int photos = node.getPhotos();
                        V0_2.b(GalaxyScreenKt.typeLabel(type), null, GalaxyScreenKt.typeColor(type), n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                24576, 0, 262122);
                        String ref = node.getLabel();
                        long titleColor = GalaxyScreenKt.titleColorPacked;
                        FontWeight fontWeight = j1.s_2.k;
                        V0_2.b(ref, null, titleColor, n2.r_2.m(17), fontWeight, 0L, null, 0L, 2, false, 1, 0, null, composer, 1597824, 24960,
                                241578);
                        Function0 onClick = null;
                        // The photo part exists only when photos > 0. For example photos = 0
                        // leaves parts[0] null, while 1200 is formatted through a %,d pattern,
                        // which adds the locale's grouping separator, e.g. 1,200 in English
                        // locales.
                        String photoCount = photos > 0
                                ? String.format(LocalizedText.pick("\uc0ac\uc9c4 %,d\uc7a5", "%,d photos"),
                                Arrays.copyOf(new Object[]{Integer.valueOf(photos)}, 1)) : null;
                        String[] parts = new String[2];
                        parts[0] = photoCount;
                        // parts[1] is always set: both candidate strings are built from
                        // connections.size(), and a_2.g receives the fallback text, the count and
                        // starCount.
                        String starCount = E.p_2.h("\uc774\uc5b4\uc9c4 \ubcc4 ", connections.size(), "\uac1c");
                        parts[1] = kotlin.reflect.jvm.internal.a_2.g(" connected stars", connections.size(), starCount);
                        // parts, whose first entry may be null, goes through D3.m_2.n0 and then
                        // D3.r_2.z0 with the separator string before it reaches V0_2.b.
                        V0_2.b(D3.r_2.z0(D3.m_2.n0(parts), " \u00b7 ", null, null, null, 62), null, GalaxyScreenKt.subtitleColor, n2.r_2.m(12),
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                        // Closes only the inner node. The click handling below still belongs to
                        // the outer node, which the final endNode closes.
                        composer.endNode();
                        // The click target depends on the type ordinal. Ordinals 0 and 1 need a
                        // ref that parses as a long, 2 needs a non-null ref, and 3 and 4 always
                        // get a handler. Any other ordinal throws.
                        switch (type.ordinal()) {
                            case 0:
                            case 1:
                                {
                                    // This branch opens two replace groups, so it closes two with
                                    // endReplaceGroup. The 3/4 branch opens one and closes one.
                                    composer.startReplaceGroup(656787768);
                                    Number id;
                                    // For example label "42" gives id 42 and a LongLambda over
                                    // onIdClick. "abc" or a null label gives no id, so onClick
                                    // stays null and t0_2.f is skipped further down.
                                    if (label != null) {
                                        id = StringsKt.toLongOrNull(label);
                                    } else {
                                        id = null;
                                    }
                                    if (id == null) {
                                        composer.startReplaceGroup(656787767);
                                    } else {
                                        composer.startReplaceGroup(656787768);
                                        long idValue = id.longValue();
                                        // Combined with | rather than ||, so both changed calls
                                        // run on every pass; the lambda is rebuilt when either
                                        // onIdClick or the parsed id differs from the last pass.
                                        boolean argsChanged = composer.changed(onIdClick) | composer.changed(idValue);
                                        Object remembered = composer.rememberedValue();
                                        if (argsChanged || remembered == empty) {
                                            remembered = new LongLambda(onIdClick, idValue, 1);
                                            composer.updateRememberedValue(remembered);
                                        }
                                        onClick = (Function0) remembered;
                                    }
                                    composer.endReplaceGroup();
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 2:
                                {
                                    composer.startReplaceGroup(656871995);
                                    if (label == null) {
                                        composer.startReplaceGroup(656871994);
                                    } else {
                                        composer.startReplaceGroup(656871995);
                                        // Rebuilt when onLabelClick or the label string changes,
                                        // so a node with a new ref gets a StringCallbackInvoker
                                        // for that ref.
                                        boolean argsChanged = composer.changed(onLabelClick) | composer.changed(label);
                                        Object remembered = composer.rememberedValue();
                                        if (argsChanged || remembered == empty) {
                                            remembered = new StringCallbackInvoker(onLabelClick, label, 3);
                                            composer.updateRememberedValue(remembered);
                                        }
                                        onClick = (Function0) remembered;
                                    }
                                    composer.endReplaceGroup();
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 3:
                            case 4:
                                {
                                    composer.startReplaceGroup(656961275);
                                    // Keyed on onNodeClick and the node itself, so passing a
                                    // different GraphNode object rebuilds the DeferredAction even
                                    // if its contents match.
                                    boolean argsChanged = composer.changed(onNodeClick) | composer.changed(node);
                                    Object remembered = composer.rememberedValue();
                                    if (argsChanged || remembered == empty) {
                                        remembered = new DeferredAction(onNodeClick, node, 3);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    onClick = (Function0) remembered;
                                    composer.endReplaceGroup();
                                    break;
                                }
                            default:
                                {
                                    // The group is opened and closed before the throw, so an
                                    // unknown ordinal leaves no replace group open.
                                    composer.startReplaceGroup(-117363567);
                                    composer.endReplaceGroup();
                                    throw new kotlin.NoWhenBranchMatchedException();
                                }
                        }
                        // t0_2.f with nodeActionContent runs only when a branch above set onClick.
                        // Either path opens one group, which the next endReplaceGroup closes.
                        if (onClick != null) {
                            composer.startReplaceGroup(-117352078);
                            t0_2.f(onClick, null, false, null, null, null, BurstScreensKt.nodeActionContent, composer, 805306368, 510);
                        } else {
                            composer.startReplaceGroup(633059128);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) primary;
                    Function1 firstCallback = (Function1) secondary;
                    Function1 secondCallback = (Function1) tertiary;
                    Function1 thirdCallback = (Function1) quaternary;
                    PhotoViewModel photoViewModel = (PhotoViewModel) quinary;
                    Composer composer = (Composer) arg1;
                    // arg2 is not read here; GalaxyScreen gets the five captured values in
                    // constructor order with f0.f_2.G(57) as its changed argument.
                    GalaxyScreenKt.GalaxyScreen(viewModel, firstCallback, secondCallback, thirdCallback, photoViewModel, composer, f0.f_2.G(57));
                    return unit;
                }
            case 3:
                {
                    AssistantViewModel viewModel = (AssistantViewModel) primary;
                    String text = (String) secondary;
                    Function0 action = (Function0) quinary;
                    Function1 firstCallback = (Function1) tertiary;
                    Function1 secondCallback = (Function1) quaternary;
                    Composer composer = (Composer) arg1;
                    // arg2 is ignored as well; the text stored in secondary is passed second and
                    // the Function0 from quinary third.
                    VaultScreensKt.AssistantPane(viewModel, text, action, firstCallback, secondCallback, composer, f0.f_2.G(9));
                    return unit;
                }
            case 4:
                {
                    Function0 firstAction = (Function0) quinary;
                    Function0 secondAction = (Function0) primary;
                    Function0 thirdAction = (Function0) secondary;
                    Function1 callback = (Function1) tertiary;
                    VaultViewModel viewModel = (VaultViewModel) quaternary;
                    Composer composer = (Composer) arg1;
                    // Arguments go out in the order quinary, primary, secondary, tertiary,
                    // quaternary, which is the order the kind-4 constructor's parameters were
                    // declared.
                    VaultScreensKt.VaultActionsPane(firstAction, secondAction, thirdAction, callback, viewModel, composer, f0.f_2.G(1));
                    return unit;
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) primary;
                    MutableState firstState = (MutableState) secondary;
                    VaultViewModel viewModel = (VaultViewModel) tertiary;
                    MutableState secondState = (MutableState) quaternary;
                    MutableState thirdState = (MutableState) quinary;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Keys are scope, firstState and viewModel, all evaluated because of |.
                        // secondState and thirdState are captured when the ActionCallbacks is
                        // built, so a change to only them keeps the old instance.
                        boolean argsChanged = composer.changedInstance(scope) | composer.changed(firstState) | composer.changedInstance(viewModel);
                        Object remembered = composer.rememberedValue();
                        if (argsChanged || remembered == empty) {
                            // Argument order and types differ from case 6 (MutableState, scope,
                            // MutableState, viewModel, MutableState), so a different
                            // ActionCallbacks constructor is chosen here.
                            ActionCallbacks callbacks = new ActionCallbacks(secondState, scope, thirdState, viewModel, firstState);
                            composer.updateRememberedValue(callbacks);
                            remembered = callbacks;
                        }
                        // The remembered value is cast to Function0, so whichever ActionCallbacks
                        // constructor ran must yield a Function0; it becomes the action passed to
                        // t0_2.f with stateActionContent.
                        t0_2.f((Function0) remembered, null, false, null, null, null, BurstScreensKt.stateActionContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    CoroutineScope scope = (CoroutineScope) primary;
                    VaultViewModel viewModel = (VaultViewModel) tertiary;
                    List items = (List) quaternary;
                    MutableState firstState = (MutableState) secondary;
                    MutableState secondState = (MutableState) quinary;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Keys are scope, viewModel and items, each compared with changedInstance.
                        // firstState and secondState are only captured, so a new state object
                        // alone does not rebuild the callbacks.
                        boolean argsChanged = composer.changedInstance(scope) | composer.changedInstance(viewModel) | composer.changedInstance(items);
                        Object remembered = composer.rememberedValue();
                        if (argsChanged || remembered == empty) {
                            remembered = new ActionCallbacks(scope, firstState, secondState, items, viewModel);
                            composer.updateRememberedValue(remembered);
                        }
                        // Same call shape as case 5, differing only in the remembered action and
                        // listActionContent.
                        t0_2.f((Function0) remembered, null, false, null, null, null, BurstScreensKt.listActionContent, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    VaultViewModel viewModel = (VaultViewModel) primary;
                    Function0 onItemAction = (Function0) quinary;
                    State photos = (State) tertiary;
                    MutableState selection = (MutableState) secondary;
                    Function1 onSelectionAction = (Function1) quaternary;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // As in the other cases, the body runs unless the low two bits of changed
                    // equal 2 and shouldExecute then permits skipping.
                    boolean notSkippable = (changed & 3) != 2;
                    int skipBit = changed & 1;
                    Applier applier = composer.getApplier();
                    if (composer.shouldExecute(notSkippable, skipBit)) {
                        // The outer node is built from D0_2.c with ThemeColors.surface and A_2.b.
                        // It holds the grid call and, when photos exist, the bar node.
                        Modifier fillMaxSize = D0_2.c;
                        long screenBackground = ThemeColors.surface;
                        Shape rectangle = A_2.b;
                        Modifier screenModifier = C.c_2.D(w.y_2.g(fillMaxSize, screenBackground, rectangle));
                        MeasurePolicy columnPolicy = C.v_2.a(C.i_2.c, v0.b_2.p, composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = v0.a_2.c(composer, screenModifier);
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
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = U0.f_2.g;
                        f0.f_2.F(setKeyHash, composer, keyHashValue);
                        Function1 initNode = U0.f_2.h;
                        f0.f_2.B(initNode, composer);
                        Function2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, materialized);
                        // Three fixed columns, 16 of padding on each of the four sides and 4 of
                        // spacing in both directions are passed to C_2.b, together with the
                        // remembered item lambda.
                        GridCells.Fixed columns = new GridCells.Fixed(3);
                        if (!(1.0F > 0.0)) {
                            D.a_2.a("invalid weight; must be greater than zero");
                        }
                        Modifier weight = C.RowColumnKt.k0_2(1.0F, true);
                        float padding = 16;
                        PaddingValues contentPadding = new C.t0_2(padding, padding, padding, padding);
                        float spacing = 4;
                        Arrangement.HorizontalOrVertical rowSpacing = C.i_2.g(spacing);
                        Arrangement.HorizontalOrVertical columnSpacing = C.i_2.g(spacing);
                        // The item lambda is keyed on viewModel, onItemAction and photos.
                        // selection is captured but is not a key, so swapping only the selection
                        // object keeps the old SwitchingLambda.
                        boolean argsChanged = composer.changedInstance(viewModel) | composer.changed(onItemAction) | composer.changed(photos);
                        Object remembered = composer.rememberedValue();
                        if (argsChanged || remembered == empty) {
                            remembered = new SwitchingLambda(viewModel, onItemAction, photos, selection, 12);
                            composer.updateRememberedValue(remembered);
                        }
                        C_2.b(columns, weight, null, contentPadding, columnSpacing, rowSpacing, null, false, null, (Function1) remembered, composer, 1772544, 916);
                        // photos may hold null, and a non-null value must be a List. The bottom
                        // bar appears only for a non-empty list. Either branch opens one group,
                        // which is closed at the shared endReplaceGroup below.
                        Collection photoList = (List) photos.getValue();
                        if (photoList != null && !photoList.isEmpty()) {
                            composer.startReplaceGroup(-2125067213);
                            // The bar node nests inside the outer node and is closed by the
                            // endNode before endReplaceGroup. It uses the setter locals saved for
                            // the outer node.
                            Modifier barModifier = C.c_2.y(C.c_2.t(w.y_2.g(D0_2.b(modifierCompanion, 1.0F), ThemeColors.background, rectangle)), 12);
                            MeasurePolicy rowPolicy = C.x0_2.a(C.i_2.g(8), v0.b_2.m, composer, 6);
                            int rowKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier rowMaterialized = v0.a_2.c(composer, barModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            f0.f_2.F(setMeasurePolicy, composer, rowPolicy);
                            f0.f_2.F(setLocals, composer, rowLocals);
                            kotlin.reflect.jvm.internal.a_2.r(rowKeyHash, composer, setKeyHash, composer, initNode);
                            f0.f_2.F(setModifier, composer, rowMaterialized);
                            // hasSelection and secondEnabled each read selection again, so the
                            // value must be a non-null Set; for example an empty set disables both
                            // buttons.
                            boolean hasSelection = !((Set) selection.getValue()).isEmpty();
                            Shape shape = ThemeShape.card;
                            Modifier firstWeight = A0_2.a(1.0F);
                            float buttonHeight = 48;
                            Modifier firstButtonModifier = D0_2.d(firstWeight, buttonHeight);
                            // The first button's DeferredAction is keyed on viewModel only and
                            // also captures selection.
                            boolean viewModelChanged = composer.changedInstance(viewModel);
                            Object firstRemembered = composer.rememberedValue();
                            if (viewModelChanged || firstRemembered == empty) {
                                firstRemembered = new DeferredAction(viewModel, selection, 13);
                                composer.updateRememberedValue(firstRemembered);
                            }
                            t0_2.e((Function0) firstRemembered, firstButtonModifier, hasSelection, shape, null, null, null, BurstScreensKt.selectionActionContent, composer, 805306368, 496);
                            boolean secondEnabled = !((Set) selection.getValue()).isEmpty();
                            Modifier secondButtonModifier = D0_2.d(A0_2.a(2.0F), buttonHeight);
                            PaddingValues defaultPadding = ButtonDefaults.INSTANCE.getContentPadding();
                            ButtonColors buttonColors = c0.k.a(ThemeColors.onSurface, ThemeColors.onBackground, composer);
                            // The second button's callback is keyed on onSelectionAction and
                            // photos and also captures selection.
                            boolean callbackChanged = composer.changed(onSelectionAction) | composer.changed(photos);
                            Object secondRemembered = composer.rememberedValue();
                            if (callbackChanged || secondRemembered == empty) {
                                secondRemembered = new SelectedPhotosCallback(onSelectionAction, photos, selection, 1);
                                composer.updateRememberedValue(secondRemembered);
                            }
                            // The button body is built by p0.i_2.d from a fixed key and a
                            // PeopleSectionContent over selection.
                            t0_2.b((Function0) secondRemembered, secondButtonModifier, secondEnabled, shape, buttonColors, null, null, null,
                                    p0.i_2.d(1184987220, new PeopleSectionContent(selection, 9), composer), composer, 805306368, 480);
                            composer.endNode();
                        } else {
                            composer.startReplaceGroup(-1496599555);
                        }
                        composer.endReplaceGroup();
                        // Closes the outer node opened at the top of this case, after the replace
                        // group that may have held the bar.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
