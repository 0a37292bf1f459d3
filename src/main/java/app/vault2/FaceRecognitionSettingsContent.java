/*
 * Renders one of two face-recognition settings blocks, chosen by the variant given at
 * construction. Variant 0 lays out a row with a title-and-description column and a switch checked
 * by faceEnabledState. Toggling the switch calls a cached ViewModelCallbacks bound to the view
 * model. Any other variant lays out a column with a title and two radio options, and there the
 * same State is read as the anytime flag, so exactly one option is selected. Click handlers sit in
 * the composer's remembered slots and are rebuilt when the view model instance changes.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import app.assistant.AssistantActions;
import app.assistant.AssistantViewModel;
import app.callbacks.ViewModelCallbacks;
import app.i18n.Labels;
import app.ui.theme.ThemeColors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FaceRecognitionSettingsContent implements Function2<Object, Object, Object> {
   public final int variant;
   public final AssistantViewModel viewModel;
   /**
    * Holds a Boolean: variant 0 uses it as the switch's checked value, and the other variant uses
    * it to select the anytime option.
    */
   public final State faceEnabledState;

   /**
    * A MutableState is accepted but stored as State, and this class only reads it.
    */
   public FaceRecognitionSettingsContent(AssistantViewModel viewModel, MutableState faceEnabledState, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.faceEnabledState = faceEnabledState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer) composerArg;
      switch (variant) {
         case 0: {
            int changed = (Integer) changedArg;
            // When the low two bits of changed equal 2, composer.shouldExecute decides whether this
            // body can be skipped. In that case the else branch calls skipToGroupEnd() and nothing is emitted.
            boolean forceExecute = (changed & 3) != 2;
            int changedFlag = changed & 1;
            if (composer.shouldExecute(forceExecute, changedFlag)) {
               // Row: title and description on the left, the switch on the right
               Alignment.Vertical verticalAlignment = v0.b_2.n;
               MeasurePolicy rowPolicy = C.x0_2.a(C.i_2.a, verticalAlignment, composer, 48);
               int rowKey = composer.getCompoundKeyHash();
               CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
               Modifier rowModifier = v0.a_2.c(composer, v0.l_2.b);
               Function0 nodeConstructor = U0.f_2.b;
               // Created on first composition and reused afterwards. The row is closed by the last
               // endNode in this branch, after the switch.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               // The setters are fetched once and reused for the inner column, so both nodes get
               // policy, locals, key and modifier in the same order.
               Function2 setMeasurePolicy = U0.f_2.f;
               f0.f_2.F(setMeasurePolicy, composer, rowPolicy);
               Function2 setLocals = U0.f_2.e;
               f0.f_2.F(setLocals, composer, rowLocals);
               Integer boxedRowKey = rowKey;
               Function2 setKey = U0.f_2.g;
               f0.f_2.F(setKey, composer, boxedRowKey);
               Function1 applyKey = U0.f_2.h;
               f0.f_2.B(applyKey, composer);
               Function2 setModifier = U0.f_2.d;
               f0.f_2.F(setModifier, composer, rowModifier);
               if (!(1.0F > 0.0)) {
                  D.a_2.a("invalid weight; must be greater than zero");
               }

               // Text column takes the remaining width
               Modifier weight = C.RowColumnKt.k0_2(1.0F, true);
               MeasurePolicy columnPolicy = C.v_2.a(C.i_2.g(4), v0.b_2.p, composer, 6);
               int columnKey = composer.getCompoundKeyHash();
               CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
               // Built on the weight modifier instead of the empty modifier used for the row, so
               // the weight applies to this column.
               Modifier columnModifier = v0.a_2.c(composer, weight);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               f0.f_2.F(setMeasurePolicy, composer, columnPolicy);
               f0.f_2.F(setLocals, composer, columnLocals);
               // Applies the column key together with setKey and applyKey in one call, in place of
               // the separate steps used for the row.
               kotlin.reflect.jvm.internal.a_2.r(columnKey, composer, setKey, composer, applyKey);
               f0.f_2.F(setModifier, composer, columnModifier);
               String title = Labels.localized("얼굴 인식 사용", "Use face recognition");
               long titleColor = ThemeColors.textPrimary;
               FontWeight titleWeight = j1.s_2.k;
               c0.V0_2.b(title, null, titleColor, n2.r_2.m(15), titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
               c0.V0_2.b(Labels.localized("사진 속 얼굴을 찾아 같은 사람끼리 묶어요. 얼굴 정보는 이 기기에만 저장되고, 끄면 즉시 모두 지워져요.", "Finds faces in your photos and groups the same person together. Face data stays on this device and is erased right away when you turn this off."), null, ThemeColors.textSecondary, n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
               // Closes the text column. The row stays open until the second endNode() below, so the
               // switch becomes its second child.
               composer.endNode();
               // Read on each execution, so the switch shows the latest value of the state.
               boolean checked = (Boolean) this.faceEnabledState.getValue();
               AssistantViewModel model = this.viewModel;
               // Only the view model instance is compared, so the cached callback is reused across
               // recompositions while that instance stays the same.
               boolean modelChanged = composer.changedInstance(model);
               Object onCheckedChange = composer.rememberedValue();
               if (modelChanged || onCheckedChange == f0.k.a) {
                  // Bound to the model with tag 11 and cast to Function1 below, so it takes one
                  // argument from the switch.
                  onCheckedChange = new ViewModelCallbacks(model, 11);
                  composer.updateRememberedValue(onCheckedChange);
               }

               Function1 onChange = (Function1) onCheckedChange;
               long accent = ThemeColors.accent;
               // The switch colors are built from onAccent and accent for this composer.
               c0.O0_2.a(checked, onChange, null, false, c0.t0_2.g(ThemeColors.onAccent, accent, composer), composer, 0);
               composer.endNode();
            } else {
               composer.skipToGroupEnd();
            }

            // Both branches return the shared unit value.
            return C3.x_2.a;
         }
         default: {
            int changed = (Integer) changedArg;
            // Same skip rule as variant 0: execution is forced unless the low two bits of the
            // change value are 2.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               MeasurePolicy columnPolicy = C.v_2.a(C.i_2.g(4), v0.b_2.p, composer, 6);
               int columnKey = composer.getCompoundKeyHash();
               CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
               Modifier columnModifier = v0.a_2.c(composer, v0.l_2.b);
               Function0 nodeConstructor = U0.f_2.b;
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               // The setters are passed directly, because this branch builds only one node.
               f0.f_2.F(U0.f_2.f, composer, columnPolicy);
               f0.f_2.F(U0.f_2.e, composer, columnLocals);
               Integer boxedColumnKey = columnKey;
               f0.f_2.F(U0.f_2.g, composer, boxedColumnKey);
               f0.f_2.B(U0.f_2.h, composer);
               f0.f_2.F(U0.f_2.d, composer, columnModifier);
               String title = Labels.localized("분석 시점", "When to analyze");
               long titleColor = ThemeColors.textPrimary;
               FontWeight titleWeight = j1.s_2.k;
               c0.V0_2.b(title, null, titleColor, n2.r_2.m(15), titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
               String chargingLabel = Labels.localized("충전 중에만", "Only while charging");
               String chargingDescription = Labels.localized("배터리를 쓰지 않아요 · 권장", "Doesn't use battery · Recommended");
               State anytimeState = this.faceEnabledState;
               // The charging option is selected when the state is false. So false checks
               // charging-only and leaves anytime unchecked, and true does the reverse.
               boolean chargingSelected = !(Boolean) anytimeState.getValue();
               AssistantViewModel model = this.viewModel;
               boolean modelChanged = composer.changedInstance(model);
               Object onChargingClick = composer.rememberedValue();
               Object emptySlot = f0.k.a;
               if (modelChanged || onChargingClick == emptySlot) {
                  // Bound to the model with tag 5. The anytime option uses tag 6 and has its own
                  // slot.
                  onChargingClick = new AssistantActions(model, 5);
                  composer.updateRememberedValue(onChargingClick);
               }

               // The two radioOption calls must stay in this order so that each remembered slot
               // lines up with the same option on every recomposition.
               OptionRows.radioOption(chargingLabel, chargingDescription, chargingSelected, (Function0) onChargingClick, composer, 0);
               String anytimeLabel = Labels.localized("언제든", "Anytime");
               String anytimeDescription = Labels.localized("충전하지 않아도 분석해요 · 배터리가 부족하면 멈춰요", "Analyzes even when not charging · Stops when battery is low");
               boolean anytimeSelected = (Boolean) anytimeState.getValue();
               // Each cached callback checks the model on its own, paired with its own rememberedValue/updateRememberedValue
               // slot. Dropping this check would let the second slot keep a callback for an old
               // model.
               boolean modelChangedAgain = composer.changedInstance(model);
               Object onAnytimeClick = composer.rememberedValue();
               if (modelChangedAgain || onAnytimeClick == emptySlot) {
                  onAnytimeClick = new AssistantActions(model, 6);
                  composer.updateRememberedValue(onAnytimeClick);
               }

               OptionRows.radioOption(anytimeLabel, anytimeDescription, anytimeSelected, (Function0) onAnytimeClick, composer, 0);
               // Closes the single column that holds the title and both options.
               composer.endNode();
            } else {
               // When skipped, neither callback slot is read or updated.
               composer.skipToGroupEnd();
            }

            return C3.x_2.a;
         }
      }
   }
}
