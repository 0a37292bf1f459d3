/*
 * Composable body for a card about one ReviewGroup. It shows a heading built from the photo count
 * and label, a line with the day, a row of thumbnails, and a rounded box with the estimated
 * reasons and a confidence figure. Below that come a full-width confirm button, a row with two
 * more buttons, and a centered footnote. Layout nodes are opened with startReusableNode and closed
 * with endNode in strict nesting order, with the outer node first and last. The three button
 * actions are remembered lambdas holding the view model, the group and the visibility state, so
 * their work lives in ConfirmActionLambda and ReviewVisibilityAction.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import app.photo.ReviewPhoto;
import app.memory.SettingsScreens;
import app.ui.theme.ThemeColors;
import app.theme.ThemeShape;
import app.vault.SortByCount;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PhotoReviewScreen implements Function2<Object, Object, Object> {
    /**
     * $group supplies every text, the thumbnails and the reasons, while $visible is only handed to
     * the dismiss action.
     */
    public final ReviewGroup $group;
    public final AssistantViewModel $viewModel;
    public final MutableState $visible;

    public PhotoReviewScreen(ReviewGroup reviewGroup, AssistantViewModel assistantViewModel, MutableState mutableState) {
        this.$group = reviewGroup;
        this.$viewModel = assistantViewModel;
        this.$visible = mutableState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int changedFlags = ((Number) arg1).intValue();
        // rowAlignment is reused for the reasons header row, each bullet row and the button row.
        Alignment.Vertical rowAlignment = v0.b_2.m;
        // Only the low two bits of changedFlags are read, and bit 0 is also passed to
        // composer.shouldExecute on its own. When it returns false, nothing below is emitted and
        // composer.skipToGroupEnd() runs instead.
        boolean shouldRender = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        Applier applier = composer.getApplier();
        if (composer.shouldExecute(shouldRender, forceFlag)) {
            Modifier modifierBase = v0.l_2.b;
            // Only the outer node gets 16 applied through C.c_2.y, and the nested rows start again
            // from the plain base modifier.
            Modifier outerModifier = C.c_2.y(modifierBase, 16);
            float mediumSpace = 12;
            // mediumSpace (12) is used twice: as the outer node's spacing and again as the last
            // argument of the reasons box modifier.
            Arrangement.HorizontalOrVertical outerSpacing = C.i_2.g(mediumSpace);
            Alignment.Horizontal startAlignment = v0.b_2.p;
            MeasurePolicy outerMeasure = C.v_2.a(outerSpacing, startAlignment, composer, 6);
            int outerHash = composer.getCompoundKeyHash();
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = v0.a_2.c(composer, outerModifier);
            U0.g_2.a.getClass();
            // The same node factory and setter functions are reused for the reasons box and the
            // header row below.
            Function0 nodeFactory = U0.f_2.b;
            composer.startReusableNode();
            // getInserting is true on the first composition, when a new node must be created. On
            // later passes the existing node is reused through useNode.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = U0.f_2.f;
            // Every node here gets its setters in the same order: measure policy, composition
            // locals, compound key hash, then the materialized modifier.
            f0.f_2.F(setMeasurePolicy, composer, outerMeasure);
            Function2 setLocals = U0.f_2.e;
            f0.f_2.F(setLocals, composer, outerLocals);
            Integer outerHashValue = outerHash;
            Function2 setHash = U0.f_2.g;
            f0.f_2.F(setHash, composer, outerHashValue);
            Function1 updateHash = U0.f_2.h;
            f0.f_2.B(updateHash, composer);
            Function2 setModifier = U0.f_2.d;
            f0.f_2.F(setModifier, composer, outerMaterialized);
            ReviewGroup reviewGroup = this.$group;
            List photos = reviewGroup.photos;
            String day = reviewGroup.day;
            String label = reviewGroup.label;
            // Both texts use photos.size() for the count, so an empty group shows 0, and the label
            // is inserted as it is.
            String title = Z3.a_2.a("\uc774 " + photos.size() + "\uc7a5, " + label
                    + "\uc5d0\uc11c\n\ucc0d\uc740 \uc0ac\uc9c4\uc778\uac00\uc694?",
                    "Were these " + photos.size() + " photos\ntaken in " + label + "?");
            long textColor = ThemeColors.textPrimary;
            long titleSize = n2.r_2.m(20);
            FontWeight titleWeight = j1.s_2.k;
            long titleLineHeight = n2.r_2.m(28);
            Iterable photoIterable = photos;
            c0.V0_2.b(title, null, textColor, titleSize, titleWeight, 0L, null, titleLineHeight, 0, false, 0, 0, null, composer, 1597824, 48, 260010);
            // day must be non-null here, since concat is called on it directly.
            c0.V0_2.b(Z3.a_2.a(day.concat(" \u00b7 \uc704\uce58 \uc815\ubcf4 \uc5c6\uc74c"),
                    day.concat(" \u00b7 No location info")), null, ThemeColors.textSecondary, n2.r_2.m(13), null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 24960, 0, 262122);
            Arrangement.HorizontalOrVertical thumbnailSpacing = C.i_2.g(6);
            // The thumbnail lambda is rebuilt only when composer.changedInstance reports the group as
            // changed or the slot read back equals f0.k.a. Otherwise the stored L.v0_2 is reused.
            boolean groupChanged = composer.changedInstance(reviewGroup);
            Object thumbnailContent = composer.rememberedValue();
            Object emptySlot = f0.k.a;
            if (groupChanged || thumbnailContent == emptySlot) {
                thumbnailContent = new L.v0_2(reviewGroup, 3);
                composer.updateRememberedValue(thumbnailContent);
            }
            app.photos.B_2.d(null, null, null, thumbnailSpacing, null, null, false, null, (Function1) thumbnailContent, composer, 24576, 495);
            // This box is the second open node. It stays open until the endNode after
            // endReplaceGroup, so the progress bar and the bullet rows land inside it.
            Modifier reasonModifier = C.c_2.y(w.y_2.g(z0.h_2.b(C.D0_2.b(modifierBase, 1.0F), ThemeShape.rounded), ThemeColors.background, C0.A_2.b), mediumSpace);
            float smallSpace = 8;
            MeasurePolicy reasonMeasure = C.v_2.a(C.i_2.g(smallSpace), startAlignment, composer, 6);
            int reasonHash = composer.getCompoundKeyHash();
            CompositionLocalMap reasonLocals = composer.getCurrentCompositionLocalMap();
            Modifier reasonMaterialized = v0.a_2.c(composer, reasonModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            f0.f_2.F(setMeasurePolicy, composer, reasonMeasure);
            f0.f_2.F(setLocals, composer, reasonLocals);
            kotlin.reflect.jvm.internal.a_2.r(reasonHash, composer, setHash, composer, updateHash);
            f0.f_2.F(setModifier, composer, reasonMaterialized);
            // The header row uses C.i_2.a rather than a numeric gap. It is closed by the endNode
            // right after the confidence text, before the progress bar.
            MeasurePolicy headerMeasure = C.x0_2.a(C.i_2.a, rowAlignment, composer, 0);
            int headerHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = v0.a_2.c(composer, modifierBase);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            f0.f_2.F(setMeasurePolicy, composer, headerMeasure);
            f0.f_2.F(setLocals, composer, headerLocals);
            kotlin.reflect.jvm.internal.a_2.r(headerHash, composer, setHash, composer, updateHash);
            f0.f_2.F(setModifier, composer, headerMaterialized);
            String reasonTitle = Z3.a_2.a("\ucd94\uc815 \uadfc\uac70", "Why we think so");
            long reasonTitleSize = n2.r_2.m(14);
            if (!(1.0F > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero");
            }
            Modifier fillWeight = C.RowColumnKt.k0_2(1.0F, true);
            Object[] formatArgs = new Object[1];
            c0.V0_2.b(reasonTitle, fillWeight, textColor, reasonTitleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262056);
            String confidenceFormat = Z3.a_2.a("\uc2e0\ub8b0\ub3c4 %.0f%%", "%.0f%% confidence");
            // The score is scaled to a percentage and rounded by %.0f. For example, 0.873 becomes
            // 87.3 and prints as 87%, while 0.875 becomes 87.5 and prints as 88%.
            formatArgs[0] = reviewGroup.averageScore() * 100;
            // Arrays.copyOf gives the varargs call its own one-element array, and String.format
            // uses the default locale.
            String confidenceText = String.format(confidenceFormat, Arrays.copyOf(formatArgs, 1));
            long confidenceColor = ThemeColors.highlight;
            c0.V0_2.b(confidenceText, null, confidenceColor, n2.r_2.m(12), titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
            composer.endNode();
            // The progress bar gets the unscaled score cast to float, not the percentage shown
            // above, in the same highlight color.
            SettingsScreens.ProgressBar((float) reviewGroup.averageScore(), confidenceColor, null, composer, 48, 4);
            // The bullet rows sit in a replace group, so their number can change between passes
            // without shifting the slots that follow. The group must close before the reasons
            // box's endNode.
            composer.startReplaceGroup(473902850);
            // Split every photo's reason into lines and show the three most frequent non-blank ones.
            ArrayList lines = new ArrayList<>();
            for (ReviewPhoto photo : (Iterable<ReviewPhoto>) photoIterable) {
                String reason = photo.getEstReason();
                // A null reason becomes empty text, so the split never receives null. Any blank
                // lines it yields are dropped by the filter below.
                if (reason == null) {
                    reason = "";
                }
                D3.w_2.d0(Z3.l_2.h0(reason, new char[]{'\n'}, 6), lines);
            }
            ArrayList nonBlankLines = new ArrayList<>();
            for (Object line : lines) {
                if (!Z3.l_2.W((String) line)) {
                    nonBlankLines.add(line);
                }
            }
            // The map that E2.C_2.q builds from ReasonGrouping has its entries ordered with
            // SortByCount(21), and only their keys, the reason texts, are kept.
            Iterable sortedCounts = D3.r_2.R0((Iterable) E2.C_2.q(new ReasonGrouping(nonBlankLines)).entrySet(), new SortByCount(21));
            ArrayList reasonLines = new ArrayList<>(D3.s_2.b0(sortedCounts, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) sortedCounts) {
                reasonLines.add((String) entry.getKey());
            }
            for (String reasonLine : (List<String>) D3.r_2.S0(reasonLines, 3)) {
                // Each bullet row opens and closes its own node inside the reasons box, with a
                // glyph in ThemeColors.accent followed by the reason text.
                MeasurePolicy bulletMeasure = C.x0_2.a(C.i_2.g(smallSpace), rowAlignment, composer, 6);
                int bulletHash = composer.getCompoundKeyHash();
                CompositionLocalMap bulletLocals = composer.getCurrentCompositionLocalMap();
                Modifier bulletMaterialized = v0.a_2.c(composer, modifierBase);
                U0.g_2.a.getClass();
                Function0 bulletFactory = U0.f_2.b;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(bulletFactory);
                } else {
                    composer.useNode();
                }
                f0.f_2.F(U0.f_2.f, composer, bulletMeasure);
                f0.f_2.F(U0.f_2.e, composer, bulletLocals);
                Integer bulletHashValue = bulletHash;
                f0.f_2.F(U0.f_2.g, composer, bulletHashValue);
                f0.f_2.B(U0.f_2.h, composer);
                f0.f_2.F(U0.f_2.d, composer, bulletMaterialized);
                c0.V0_2.b("\u25cf", null, ThemeColors.accent, n2.r_2.m(11), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24966,
                        0, 262122);
                c0.V0_2.b(reasonLine, null, ThemeColors.textPrimary, n2.r_2.m(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0,
                        262122);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
            AssistantViewModel viewModel = this.$viewModel;
            // The single | makes composer.changedInstance run for both the view model and the group on every
            // pass, instead of stopping after the first reports a change. The alternate action
            // uses the same pattern.
            boolean confirmChanged = composer.changedInstance(viewModel) | composer.changedInstance(reviewGroup);
            // Each rememberedValue call reads the next slot in order, so the thumbnail, confirm,
            // alternate and dismiss lookups must keep this sequence. Reordering them would hand
            // one button another's stored lambda.
            Object confirmAction = composer.rememberedValue();
            if (confirmChanged || confirmAction == emptySlot) {
                // The id 0 here and the 1 used for the alternate button are the only difference
                // between the two remembered ConfirmActionLambda instances.
                confirmAction = new ConfirmActionLambda(viewModel, reviewGroup, 0);
                composer.updateRememberedValue(confirmAction);
            }
            Function0 onConfirm = (Function0) confirmAction;
            Modifier confirmModifier = C.D0_2.d(C.D0_2.b(modifierBase, 1.0F), 50);
            Shape buttonShape = ThemeShape.rounded;
            PaddingValues buttonPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // The confirm button's content is a lambda built from Q.l_2 with the group and 4,
            // under the fixed key 822000765.
            c0.t0_2.b(onConfirm, confirmModifier, false, buttonShape, c0.k.a(ThemeColors.accent, ThemeColors.background, composer), null, null, null,
                    p0.i_2.d(822000765, new Q.l_2(reviewGroup, 4), composer), composer, 805309488, 484);
            MeasurePolicy actionsMeasure = C.x0_2.a(C.i_2.g(smallSpace), rowAlignment, composer, 6);
            int actionsHash = composer.getCompoundKeyHash();
            CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = v0.a_2.c(composer, modifierBase);
            U0.g_2.a.getClass();
            Function0 actionsFactory = U0.f_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(actionsFactory);
            } else {
                composer.useNode();
            }
            f0.f_2.F(U0.f_2.f, composer, actionsMeasure);
            f0.f_2.F(U0.f_2.e, composer, actionsLocals);
            Integer actionsHashValue = actionsHash;
            f0.f_2.F(U0.f_2.g, composer, actionsHashValue);
            f0.f_2.B(U0.f_2.h, composer);
            f0.f_2.F(U0.f_2.d, composer, actionsMaterialized);
            // Both row buttons get a C.A0_2.a(1.0F) modifier, and they differ only in their action
            // and in PrimaryStyle versus MutedStyle.
            Modifier alternateModifier = C.A0_2.a(1.0F);
            boolean alternateChanged = composer.changedInstance(viewModel) | composer.changedInstance(reviewGroup);
            Object alternateAction = composer.rememberedValue();
            if (alternateChanged || alternateAction == emptySlot) {
                alternateAction = new ConfirmActionLambda(viewModel, reviewGroup, 1);
                composer.updateRememberedValue(alternateAction);
            }
            c0.t0_2.e((Function0) alternateAction, alternateModifier, false, buttonShape, null, null, null, BurstScreensKt.PrimaryStyle, composer, 805309440, 500);
            Modifier dismissModifier = C.A0_2.a(1.0F);
            // Only the group is compared here. $visible is captured by ReviewVisibilityAction, but
            // a new state object on its own keeps the old remembered action.
            boolean dismissChanged = composer.changedInstance(reviewGroup);
            Object dismissAction = composer.rememberedValue();
            if (dismissChanged || dismissAction == emptySlot) {
                dismissAction = new ReviewVisibilityAction(reviewGroup, this.$visible, 1);
                composer.updateRememberedValue(dismissAction);
            }
            c0.t0_2.e((Function0) dismissAction, dismissModifier, false, buttonShape, null, null, null, BurstScreensKt.MutedStyle, composer, 805309440, 500);
            composer.endNode();
            String footnote = Z3.a_2.a("\uc0ac\uc9c4 \ud30c\uc77c\uc740 \ubc14\ub00c\uc9c0 \uc54a\uc544\uc694. \uc571 \uc548\uc5d0\ub9cc \uae30\ub85d\ub3fc\uc694.",
                    "Photo files aren't changed. This is recorded only in the app.");
            long footnoteColor = ThemeColors.textSecondary;
            long footnoteSize = n2.r_2.m(12);
            Alignment.Horizontal centerAlignment = v0.b_2.q;
            // The footnote is aligned with v0.b_2.q inside the outer node, and the endNode that
            // follows closes the outer node opened at the top.
            c0.V0_2.b(footnote, C.ColumnScopes.align(centerAlignment), footnoteColor, footnoteSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
            composer.endNode();
        } else {
            // When skipped, no node is opened, so the start and end calls stay balanced.
            composer.skipToGroupEnd();
        }
        return C3.x_2.a;
    }
}
