/*
 * One Function2 class serves thirteen different composable bodies, chosen by caseId, and all of
 * them share the single MutableState passed in at construction. Each invocation casts its first
 * argument to a Composer and its second to the changed-bits Integer, then either emits content or
 * skips its group. Several cases keep one callback object (StateLambda, DaoStateLambda or
 * SetFlagAction wrapping the same state) across recompositions through the composer's remembered
 * slot. Case 3 lays out a timing table from a LabState, case 10 reads the state as a list, and
 * cases 0, 2 and 5 read it as a string.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import app.assistant.LabState;
import app.assistant.StageStat;
import dao.DaoStateLambda;
import app.query.Helpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import query.StateLambda;
import text.Labels;
import kotlin.text.StringsKt;
import theme.ThemeColors;
import java.util.Arrays;
import java.util.List;

public final class VaultScreenContent2 implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke. Values 0 through 11 have their own cases, and any other value,
     * negatives included, falls to default.
     */
    public final int caseId;
    /**
     * Read with a different type depending on the case: String in 0, 2 and 5, LabState in 3, and
     * List in 10, each by an unchecked cast. Every other case only wraps it in a callback or a
     * CoOccurrence.
     */
    public final MutableState state;

    public VaultScreenContent2(MutableState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int id = this.caseId;
        Modifier modifierCompanion = v0.l_2.b;
        Object marker = f0.k.a;
        kotlin.Unit unit = C3.x_2.a;
        // Always false, so `(changed & 3) != 2 ? true : disabled` in case 4 and later reduces to
        // the same test as in cases 0 through 3.
        boolean disabled = false;
        MutableState currentState = this.state;
        switch (id) {
            // Draws the send arrow, tinted according to whether the text in the state is blank.
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    // The body runs only when shouldExecute returns true; otherwise skipToGroupEnd is called and nothing is
                    // emitted on this pass. Every branch below follows this shape.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The arrow icon is built once and cached for later compositions
                        ImageVector icon = app.photos.B_2.d;
                        // The cache is a static field on another class, so once any instance fills
                        // it, every later call from any instance skips the path building below.
                        if (icon == null) {
                            H0.e_2 builder = new H0.e_2("AutoMirrored.Outlined.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                            int defaultTint = H0.I_2.a;
                            SolidColor solidColor = C0.BrushesKt.T_2(C0.t_2.b);
                            H0.g_2 pathBuilder = new H0.g_2();
                            pathBuilder.j(12.0f, 4.0f);
                            pathBuilder.i(-1.41f, 1.41f);
                            pathBuilder.h(16.17f, 11.0f);
                            pathBuilder.f(4.0f);
                            pathBuilder.o(2.0f);
                            pathBuilder.g(12.17f);
                            pathBuilder.i(-5.58f, 5.59f);
                            pathBuilder.h(12.0f, 20.0f);
                            pathBuilder.i(8.0f, -8.0f);
                            pathBuilder.i(-8.0f, -8.0f);
                            pathBuilder.c();
                            H0.e_2.a(builder, pathBuilder.getB(), solidColor);
                            icon = builder.b();
                            app.photos.B_2.d = icon;
                        }
                        String sendLabel = Labels.pick("보내기", "Send");
                        // A non-blank value uses C0.t_2.b applied to 0.75 and the primary color.
                        // Empty text, or whitespace-only text such as "  ", falls back to the
                        // muted color.
                        long sendTint = !StringsKt.isBlank((String) currentState.getValue()) ? C0.t_2.b(0.75f, ThemeColors.primary) : ThemeColors.muted;
                        c0.O_2.b(icon, sendLabel, C.D0_2.i(modifierCompanion, 26), sendTint, composer, 384, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Remembers one StateLambda built with code 11 over the state and passes it, with
            // BurstScreensKt.labelStyle, to c0.t0_2.f. The stored callback keeps the state it
            // captured on the first pass.
            case 1:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The action is built only when rememberedValue yields the marker, then handed to updateRememberedValue.
                        // Later passes that get the stored object back keep the same instance
                        // instead of allocating a new one. The same pattern repeats in the cases
                        // below.
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new StateLambda(currentState, 11);
                            composer.updateRememberedValue(action);
                        }
                        c0.t0_2.f((Function0) action, null, false, null, null, null, BurstScreensKt.labelStyle, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // The string is read again on every executed pass, so each recomposition hands
            // c0.g0_2.a the latest text. The DaoStateLambda with code 9 stays the same remembered
            // object throughout.
            case 2:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        String value = (String) currentState.getValue();
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new DaoStateLambda(currentState, 9);
                            composer.updateRememberedValue(action);
                        }
                        c0.g0_2.a(value, (Function1) action, null, false, null, null, null, null, null, true, 0, 0, null, null, composer, 48, 12582912, 8257532);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Builds the timing table: a column holding a title, a header row, one row per stage
            // in the current LabState, and a closing summary line. The column node opened here
            // stays open until the final endNode.
            case 3:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    // Vertical alignment shared by the header row and every stage row.
                    Alignment.Vertical centerStart = v0.b_2.m;
                    boolean changedNotSkipped = (changed & 3) != 2;
                    int flag = changed & 1;
                    Object info = composer.getApplier();
                    if (composer.shouldExecute(changedNotSkipped, flag)) {
                        // Measure policy for the outer column, built before the node opens so it
                        // is ready for the setter calls that follow startReusableNode.
                        MeasurePolicy columnMeasure = C.v_2.a(C.i_2.g(6), v0.b_2.p, composer, 6);
                        int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = v0.a_2.c(composer, modifierCompanion);
                        // getClass throws NullPointerException if that field is null, before the
                        // node factory is read.
                        U0.g_2.a.getClass();
                        Function0 nodeFactory = U0.f_2.b;
                        // Node setup order is startReusableNode first. The node is created from nodeFactory
                        // only when composer.getInserting() is true, and useNode is called otherwise. Then the measure
                        // policy, local map, key hash, setUnit and modifier are applied before any
                        // child is emitted. The header and stage rows below repeat this sequence.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = U0.f_2.f;
                        f0.f_2.F(setMeasurePolicy, composer, columnMeasure);
                        Function2 setLocalMap = U0.f_2.e;
                        f0.f_2.F(setLocalMap, composer, localMap);
                        Integer keyHashBoxed = keyHash;
                        Function2 setKeyHash = U0.f_2.g;
                        f0.f_2.F(setKeyHash, composer, keyHashBoxed);
                        Function1 setUnit = U0.f_2.h;
                        f0.f_2.B(setUnit, composer);
                        Function2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, modifier);
                        // Column title, emitted as the first child before the header row opens.
                        String timeLabel = Labels.pick("단계별 시간 (ms)", "Time per step (ms)");
                        long timeColor = ThemeColors.primary;
                        FontWeight shape = j1.s_2.k;
                        c0.V0_2.b(timeLabel, null, timeColor, n2.r_2.m(14), shape, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
                        // Header row
                        MeasurePolicy remembered = C.x0_2.a(C.i_2.a, centerStart, composer, 0);
                        int keyHash1 = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Modifier modifier1 = v0.a_2.c(composer, modifierCompanion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        f0.f_2.F(setMeasurePolicy, composer, remembered);
                        f0.f_2.F(setLocalMap, composer, localMap1);
                        f0.f_2.F(setKeyHash, composer, keyHash1); f0.f_2.B(setUnit, composer);
                        f0.f_2.F(setModifier, composer, modifier1);
                        String stepLabel = Labels.pick("단계", "Step");
                        long labelColor = ThemeColors.secondary;
                        long labelSize = n2.r_2.m(12);
                        // The value 1.0 matches the weight passed to RowColumnKt.k0_2 below. The
                        // guard fails only for zero, negative or NaN weights, because !(w > 0) is
                        // true for NaN, so with 1.0 D.a_2.a is never reached.
                        double weight = 1.0f;
                        if (!(weight > 0.0d)) {
                            D.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Only the step label gets the k0_2 modifier, and the second header text
                        // gets null; each stage row uses the same split.
                        c0.V0_2.b(stepLabel, C.RowColumnKt.k0_2(1.0f, true), labelColor, labelSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
                        c0.V0_2.b(Labels.pick("평균 · 중앙값 · 횟수", "Avg · Median · Count"), null, labelColor, n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                        // Closes the header row; the column stays open until the final endNode
                        // after the summary.
                        composer.endNode();
                        // Opens a group around the stage rows, closed by endReplaceGroup after the loop.
                        // With an empty stats list, only the header and the summary appear.
                        composer.startReplaceGroup(-2119485111);
                        // One row per stage: average, median and sample count
                        for (StageStat stage : (List<StageStat>) ((LabState) currentState.getValue()).getStats()) {
                            MeasurePolicy remembered1 = C.x0_2.a(C.i_2.a, centerStart, composer, 0);
                            int keyHash2 = Long.hashCode(composer.getCompoundKeyHash());
                            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                            Modifier modifier2 = v0.a_2.c(composer, modifierCompanion);
                            // Same null check as before the column, repeated for each stage row.
                            U0.g_2.a.getClass();
                            Function0 nodeFactory2 = U0.f_2.b;
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory2);
                            } else {
                                composer.useNode();
                            }
                            f0.f_2.F(U0.f_2.f, composer, remembered1);
                            f0.f_2.F(U0.f_2.e, composer, localMap2);
                            Integer keyHashBoxed1 = keyHash2;
                            f0.f_2.F(U0.f_2.g, composer, keyHashBoxed1);
                            f0.f_2.B(U0.f_2.h, composer);
                            f0.f_2.F(U0.f_2.d, composer, modifier2);
                            String stageName = stage.getName();
                            List samples = stage.getSamples();
                            long stageColor = ThemeColors.primary;
                            long stageSize = n2.r_2.m(13);
                            if (!(weight > 0.0d)) {
                                D.a_2.a("invalid weight; must be greater than zero");
                            }
                            c0.V0_2.b(stageName, C.RowColumnKt.k0_2(1.0f, true), stageColor, stageSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
                            // Both numbers print as 0 for an empty sample list. Otherwise the
                            // middle value is element size / 2 of the list D3.r_2.Q0 returns, so
                            // four samples read index 2 and five also read index 2. %.0f rounds
                            // half up, so 12.5 prints as 13, and %d prints the raw sample count.
                            // Each sample is cast to Number.
                            c0.V0_2.b(String.format("%.0f · %.0f · %d", Arrays.copyOf(new Object[]{Double.valueOf(samples.isEmpty() ? 0.0d : D3.r_2.k0(samples)), Double.valueOf(samples.isEmpty() ? 0.0d : ((Number) D3.r_2.Q0(samples).get(samples.size() / 2)).doubleValue()), Integer.valueOf(samples.size())}, 3)), null, stageColor, n2.r_2.m(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                            composer.endNode();
                        }
                        // Closes the group opened before the loop, after the last stage row or
                        // straight away when the list is empty.
                        composer.endReplaceGroup();
                        Object[] args = new Object[2];
                        // Scales the per-photo wall time to 10,000 photos and converts
                        // milliseconds to minutes. For example, 120 ms gives 120 × 10000 =
                        // 1,200,000 ms, and 1,200,000 / 60000 = 20 minutes.
                        double minutes = ((LabState) currentState.getValue()).getWallMsPerPhoto() * 10000 / 60000;
                        // Both language variants take two %.0f placeholders, filled in order by
                        // args[0] (milliseconds per photo) and args[1] (minutes).
                        String summaryText = Labels.pick("사진 1장 전체 %.0fms → 1만 장 약 %.0f분 (이 기기 CPU 기준)", "%.0fms per photo → about %.0f min for 10,000 photos (on this device's CPU)");
                        args[0] = Double.valueOf(((LabState) currentState.getValue()).getWallMsPerPhoto());
                        args[1] = Double.valueOf(minutes);
                        c0.V0_2.b(String.format(summaryText, Arrays.copyOf(args, 2)), null, ThemeColors.accent, n2.r_2.m(13), j1.s_2.k, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
                        // Closes the outer column opened at the start of this case, after the
                        // summary text has been emitted as its last child.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Same remembered-callback shape as case 1, with StateLambda code 18 and styleKey59.
            case 4:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new StateLambda(currentState, 18);
                            composer.updateRememberedValue(action);
                        }
                        c0.t0_2.f((Function0) action, null, false, null, null, null, BurstScreensKt.styleKey59, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Like case 2, but with DaoStateLambda code 13, BurstScreensKt.styleKey61 in the sixth
            // argument position, and different trailing integers. The text is still read fresh on
            // each executed pass.
            case 5:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        String value = (String) currentState.getValue();
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new DaoStateLambda(currentState, 13);
                            composer.updateRememberedValue(action);
                        }
                        c0.g0_2.a(value, (Function1) action, null, false, null, BurstScreensKt.styleKey61, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // StateLambda code 20 with styleKey63, remembered in the same way as case 1.
            case 6:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new StateLambda(currentState, 20);
                            composer.updateRememberedValue(action);
                        }
                        c0.t0_2.f((Function0) action, null, false, null, null, null, BurstScreensKt.styleKey63, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Nothing is remembered here: a fresh CoOccurrence over the state (code 7) is built on
            // each executed pass and handed, with the number -2000217833, to p0.i_2.d. The spacing
            // 6 is passed in two argument positions of C.c_2.b.
            case 7:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        float spacing = 6;
                        C.c_2.b(null, C.i_2.g(spacing), C.i_2.g(spacing), null, 0, 0, p0.i_2.d(-2000217833, new CoOccurrence(currentState, 7), composer), composer, 1573296, 57);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Remembers a SetFlagAction with code 3 over the state and passes it, with styleKey85,
            // to c0.t0_2.f.
            case 8:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new SetFlagAction(currentState, 3);
                            composer.updateRememberedValue(action);
                        }
                        c0.t0_2.f((Function0) action, null, false, null, null, null, BurstScreensKt.styleKey85, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // SetFlagAction code 2 with styleKey79, remembered in the same way.
            case 9:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new SetFlagAction(currentState, 2);
                            composer.updateRememberedValue(action);
                        }
                        c0.t0_2.f((Function0) action, null, false, null, null, null, BurstScreensKt.styleKey79, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // The state is read here as a List, and its size is filled into both language
            // variants. For example, a list of 3 gives the English text "Export all vault photos
            // (3)?". Both variants are built before Labels.pick chooses one.
            case 10:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        c0.V0_2.b(Labels.pick(Helpers.concatStringIntString("금고 사진 ", ((List) currentState.getValue()).size(), "장을 모두 내보낼까요?"), "Export all vault photos (" + ((List) currentState.getValue()).size() + ")?"), null, 0L, 0L, j1.s_2.k, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // SetFlagAction code 1 with styleKey82, remembered in the same way.
            case 11:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new SetFlagAction(currentState, 1);
                            composer.updateRememberedValue(action);
                        }
                        c0.t0_2.f((Function0) action, null, false, null, null, null, BurstScreensKt.styleKey82, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any caseId outside 0 through 11 lands here and builds StateLambda code 23 with
            // styleKey76. An unexpected id therefore still renders this button rather than
            // failing.
            default:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Integer) changedObj).intValue();
                    if (composer.shouldExecute((changed & 3) != 2 ? true : disabled, changed & 1)) {
                        Object action = composer.rememberedValue();
                        if (action == marker) {
                            action = new StateLambda(currentState, 23);
                            composer.updateRememberedValue(action);
                        }
                        c0.t0_2.f((Function0) action, null, false, null, null, null, BurstScreensKt.styleKey76, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
