/*
 * Builds the photo-analysis status panel in a Compose composer. One outer node holds a header row,
 * a progress fraction, a text for the current analysis mode, a toggle button and up to three
 * conditional notices. Every displayed value is read from the State objects handed in at
 * construction. The click handler, an overheated flag and a thermal collector live in the
 * composer's remembered slots and are rebuilt only when their inputs change. Nodes open and close
 * in strict nesting, and each replace group opened in a branch is closed exactly once.
 */
package app.vault2;

import android.content.Context;

import ai.agent.DatabaseQueries;
import app.assistant.AssistantViewModel;
import app.i18n.Labels;
import app.memory.SettingsScreens;
import app.query.TaskDispatcher;
import app.ui.theme.ThemeColors;
import app.ui.theme.ThemeShapes;

import java.util.Arrays;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Runs as a two-argument composable body: the caller passes the Composer and an Integer of change
 * bits, and the result is the shared unit value.
 */
public final class AnalysisStatusContent implements Function2<Object, Object, Object> {
   /**
    * Only feeds the button's enabled rule: when true, the button also stays enabled while fewer
    * photos are analyzed than exist.
    */
   public final boolean chargingOnly;
   public final State analyzingState;
   public final AssistantViewModel viewModel;
   public final Function0 onToggle;
   public final State analyzedCountState;
   public final State totalCountState;
   /**
    * Chooses which of the two mode texts is shown; true selects the text about analyzing even when
    * not charging.
    */
   public final State chargingState;
   /**
    * When true, the overheat notice is hidden, and the paused notice shows as long as analysis is
    * not running.
    */
   public final State pausedByHeatState;

   public AnalysisStatusContent(boolean chargingOnly, State analyzingState, AssistantViewModel viewModel, Function0 onToggle, State analyzedCountState, State totalCountState, State chargingState, State pausedByHeatState) {
      this.chargingOnly = chargingOnly;
      this.analyzingState = analyzingState;
      this.viewModel = viewModel;
      this.onToggle = onToggle;
      this.analyzedCountState = analyzedCountState;
      this.totalCountState = totalCountState;
      this.chargingState = chargingState;
      this.pausedByHeatState = pausedByHeatState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // Any change value whose low two bits are not 2 forces execution; otherwise shouldExecute
      // may allow a skip, and the final else branch jumps past the whole group.
      boolean forceExecute = (changed & 3) != 2;
      int changedFlag = changed & 1;
      if (composer.shouldExecute(forceExecute, changedFlag)) {
         // Measure policy for the outer node; every child emitted from here up to the last endNode
         // lands in this node.
         MeasurePolicy columnPolicy = C.v_2.a(C.i_2.g(8), v0.b_2.p, composer, 6);
         int columnKey = composer.getCompoundKeyHash();
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier emptyModifier = v0.l_2.b;
         Modifier columnModifier = v0.a_2.c(composer, emptyModifier);
         Function0 nodeConstructor = U0.f_2.b;
         // On first composition the node is created from nodeConstructor, and on recomposition the
         // existing node is reused, so the call order must stay the same for the slots to match.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
         } else {
            composer.useNode();
         }

         // The setter functions are fetched once here and reused for the header row, so both nodes
         // get policy, locals, key and modifier applied in the same order.
         Function2 setMeasurePolicy = U0.f_2.f;
         f0.f_2.F(setMeasurePolicy, composer, columnPolicy);
         Function2 setLocals = U0.f_2.e;
         f0.f_2.F(setLocals, composer, columnLocals);
         Integer boxedColumnKey = columnKey;
         Function2 setKey = U0.f_2.g;
         f0.f_2.F(setKey, composer, boxedColumnKey);
         Function1 applyKey = U0.f_2.h;
         f0.f_2.B(applyKey, composer);
         Function2 setModifier = U0.f_2.d;
         f0.f_2.F(setModifier, composer, columnModifier);
         // Header row: status title and the analyzed / total counter
         MeasurePolicy rowPolicy = C.x0_2.a(C.i_2.a, v0.b_2.m, composer, 0);
         int rowKey = composer.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowModifier = v0.a_2.c(composer, emptyModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
         } else {
            composer.useNode();
         }

         f0.f_2.F(setMeasurePolicy, composer, rowPolicy);
         f0.f_2.F(setLocals, composer, rowLocals);
         // Takes the row key together with setKey and applyKey in one call, in place of the
         // separate boxing, set and apply steps used for the outer node.
         kotlin.reflect.jvm.internal.a_2.r(rowKey, composer, setKey, composer, applyKey);
         f0.f_2.F(setModifier, composer, rowModifier);
         State analyzing = this.analyzingState;
         String korean;
         String english;
         // The title follows the analyzing flag: true shows the in-progress title, false the
         // analyzed-photos title.
         if ((Boolean) analyzing.getValue()) {
            korean = "분석하고 있어요";
            english = "Analyzing";
         } else {
            korean = "분석한 사진";
            english = "Photos analyzed";
         }

         // Both language variants are handed to Labels.localized, and the string it returns is the
         // one displayed.
         String title = Labels.localized(korean, english);
         long titleColor = ThemeColors.textPrimary;
         long titleSize = n2.r_2.m(14);
         if (!(1.0F > 0.0)) {
            D.a_2.a("invalid weight; must be greater than zero");
         }

         c0.V0_2.b(title, C.RowColumnKt.k0_2(1.0F, true), titleColor, titleSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
         Object[] counts = new Object[2];
         State analyzedCount = this.analyzedCountState;
         // Counts are read as Number and narrowed with intValue, so the states may hold any
         // numeric type.
         counts[0] = ((Number) analyzedCount.getValue()).intValue();
         State totalCount = this.totalCountState;
         counts[1] = ((Number) totalCount.getValue()).intValue();
         // Formats with grouping for the default locale: for example, 1234 analyzed of 5000 gives
         // "1,234 / 5,000" in an English locale.
         String countText = String.format("%,d / %,d", Arrays.copyOf(counts, 2));
         long secondaryColor = ThemeColors.textSecondary;
         c0.V0_2.b(countText, null, secondaryColor, n2.r_2.m(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
         // Closes the header row, so the following children go back into the outer node.
         composer.endNode();
         // The fraction is analyzed divided by total in float arithmetic, and a total of 0 maps to
         // 0 rather than NaN or infinity. For example, 30 of 120 gives 0.25.
         SettingsScreens.FractionBar(((Number) totalCount.getValue()).intValue() == 0 ? 0.0F
               : (float) ((Number) analyzedCount.getValue()).intValue() / ((Number) totalCount.getValue()).intValue(), ThemeColors.progress, null,
               composer, 0, 4);
         // chargingState picks the text: true gives the description for analyzing even when not
         // charging, and false the charging-only one.
         c0.V0_2.b(((Boolean) this.chargingState.getValue()).booleanValue()
               ? Labels.localized("충전하지 않을 때도 분석해요. 휴대폰이 뜨거워지면 잠시 쉬어요.", "Analyzes even when not charging. Pauses if your phone gets hot.")
               : Labels.localized("충전하는 동안 분석해요. 휴대폰이 뜨거워지면 잠시 쉬어요.", "Analyzes while charging. Pauses if your phone gets hot."), null, secondaryColor, n2.r_2.m(12), null, 0L, null,
               0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
         // For the enabled rule below: when not analyzing and chargingOnly is true, 40 of 100
         // analyzed enables the button and 100 of 100 disables it; when chargingOnly is false, the
         // button is enabled only while analyzing.
         Shape buttonShape = ThemeShapes.button;
         // The button stays usable while analyzing, or when charging-only analysis is not finished yet
         boolean buttonEnabled = (Boolean) analyzing.getValue()
               || this.chargingOnly && ((Number) analyzedCount.getValue()).intValue() < ((Number) totalCount.getValue()).intValue();
         Modifier buttonModifier = C.D0_2.b(emptyModifier, 1.0F);
         // The click handler is rebuilt when the analyzing State object, the view model instance
         // or the toggle changes, or when the slot is still empty. The non-short-circuit | makes
         // sure every comparison runs on each pass.
         boolean analyzingChanged = composer.changed(analyzing);
         AssistantViewModel model = this.viewModel;
         boolean modelChanged = analyzingChanged | composer.changedInstance(model);
         Function0 toggle = this.onToggle;
         boolean invalid = modelChanged | composer.changed(toggle);
         Object onClick = composer.rememberedValue();
         Object emptySlot = f0.k.a;
         if (invalid || onClick == emptySlot) {
            // The handler captures the model, the toggle and the analyzing state, so a cached one
            // must be replaced once any of them differs.
            onClick = new TaskDispatcher(model, toggle, analyzing, 13);
            composer.updateRememberedValue(onClick);
         }

         // The button's inner content is AnalyzeButtonContent bound to the same analyzing state,
         // so its label follows that flag as well.
         c0.t0_2.e((Function0) onClick, buttonModifier, buttonEnabled, buttonShape, null, null, null, p0.i_2.d(1405193706, new AnalyzeButtonContent(analyzing, 1), composer), composer,
               805306416, 496);
         // The Context is read from the composition; the thermal collector is rebuilt when a
         // different instance arrives.
         Context context = (Context) composer.consume(V0.K_2.b);
         Object overheatedHolder = composer.rememberedValue();
         // The overheated flag starts false and stays in this remembered slot across
         // recompositions. Only the collector gets a reference to it.
         if (overheatedHolder == emptySlot) {
            overheatedHolder = f0.f_2.y(Boolean.FALSE);
            composer.updateRememberedValue(overheatedHolder);
         }

         MutableState overheatedState = (MutableState) overheatedHolder;
         Boolean analyzingKey = (Boolean) analyzing.getValue();
         boolean contextChanged = composer.changedInstance(context);
         Object thermalCollector = composer.rememberedValue();
         if (contextChanged || thermalCollector == emptySlot) {
            // The collector receives the context and the overheated state. It is replaced only
            // when the context instance changes or the slot is empty.
            thermalCollector = new ThermalStatusCollector(context, overheatedState, null);
            composer.updateRememberedValue(thermalCollector);
         }

         // Restarts the thermal watcher whenever the analyzing flag changes
         f0.f_2.f((Function2) thermalCollector, composer, analyzingKey);
         boolean overheated = (Boolean) overheatedState.getValue();
         State paused = this.pausedByHeatState;
         // Requiring pausedByHeatState to be false means this notice and the paused notice further
         // down are never shown together.
         if (overheated && !(Boolean) paused.getValue()) {
            // Each branch opens a group with its own key, and every startReplaceGroup must be
            // matched by an endReplaceGroup. 808514598 marks the empty branch.
            composer.startReplaceGroup(26492001);
            c0.V0_2.b(Labels.localized("휴대폰이 뜨거워서 잠시 쉬고 있어요. 식으면 이어서 분석해요.", "Your phone is hot, so analysis is paused. It'll resume once it cools down."), null, ThemeColors.accent,
                  n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(808514598);
            composer.endReplaceGroup();
         }

         // The event line needs the model to report ready and at least one event. When the model
         // is not ready, only the empty group opens here. In both cases the shared endReplaceGroup
         // right after this if closes the group that was opened, whether 821463019 or the empty
         // one.
         if (model.isGemmaReady()) {
            composer.startReplaceGroup(821463019);
            Object reviewedFlow = composer.rememberedValue();
            if (reviewedFlow == emptySlot) {
               // Built once from the container's database with the name list {"event"} and then
               // cached. No change check guards this slot.
               reviewedFlow = a0.a_2.j(model.getContainer().getDatabase(), false, new String[]{"event"}, new DatabaseQueries(12));
               composer.updateRememberedValue(reviewedFlow);
            }

            // The reviewed count reads 0 until the flow emits; the total comes from the model's
            // event-count StateFlow.
            State reviewedEvents = a.a_2.n((Flow) reviewedFlow, 0, composer);
            State totalEvents = a.a_2.p((StateFlow) model.getEventCount(), composer);
            if (((Number) totalEvents.getValue()).intValue() > 0) {
               composer.startReplaceGroup(26505857);
               // The localized template has two %,d slots filled with reviewed and total, so 3 and
               // 12 give "3 / 12".
               c0.V0_2.b(String.format(Labels.localized("이벤트 살펴보기 %,d / %,d · 충전하는 동안 AI가 대표 사진을 보고 종류를 정리해요", "Reviewing events %,d / %,d · While charging, AI looks at cover photos and sorts events by type"),
                     Arrays.copyOf(new Object[]{Integer.valueOf(((Number) reviewedEvents.getValue()).intValue()),
                     Integer.valueOf(((Number) totalEvents.getValue()).intValue())}, 2)), null, secondaryColor, n2.r_2.m(12), null,
                     0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(808514598);
               composer.endReplaceGroup();
            }
         } else {
            composer.startReplaceGroup(808514598);
         }

         composer.endReplaceGroup();
         // The paused notice needs pausedByHeatState true and analyzing false.
         if ((Boolean) paused.getValue() && !(Boolean) analyzing.getValue()) {
            composer.startReplaceGroup(26515118);
            c0.V0_2.b(Labels.localized("지금은 멈춰 있어요. 충전기를 다시 연결하면 이어서 분석해요.", "Paused for now. Plug in the charger again to resume."), null, secondaryColor, n2.r_2.m(12), null, 0L, null,
                  0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
         } else {
            composer.startReplaceGroup(808514598);
         }

         // Closes the group just opened for the paused notice. The following endNode closes the
         // outer column.
         composer.endReplaceGroup();
         composer.endNode();
      } else {
         // A skip keeps this group's earlier output in place without reading any of the states.
         composer.skipToGroupEnd();
      }

      return C3.x_2.a;
   }
}
