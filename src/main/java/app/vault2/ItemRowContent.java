package app.vault2;

import java.util.List;
import java.util.Map;

import app.assistant.AssistantViewModel;
import app.photo.GridPhoto;
import app.memory.SettingsScreens;
import app.theme.AppShapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Item content for one grid cell. It draws the thumbnail for items[index], wires a click handler,
 * and overlays a "+count" badge when badges are shown.
 */
public final class ItemRowContent implements Function4 {
    public final List items;
    public final AssistantViewModel store;
    public final f0.T0_2 selection;
    public final Function1 onClick;
    public final Map badgeCounts;
    public final f0.T0_2 showBadges;

    public ItemRowContent(List items, AssistantViewModel store, f0.T0_2 selection, Function1 onClick, Map badgeCounts, f0.T0_2 showBadges) {
        this.items = items;
        this.store = store;
        this.selection = selection;
        this.onClick = onClick;
        this.badgeCounts = badgeCounts;
        this.showBadges = showBadges;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
        F.m_2 itemScope = (F.m_2) arg0;
        int index = ((Number) arg1).intValue();
        f0.F_2 composer = (f0.F_2) arg2;
        int changed = ((Number) arg3).intValue();
        int dirty;
        // When the low two bits of changed are clear, dirty records 4 if composer.f returns true
        // for the scope, else 2. For example, changed = 0 with a true result gives dirty = 4.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same rule applies to index in bits 4 and 5, which record 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // The body runs unless dirty & 0x93 equals 0x92 (146). For example, dirty = 0x92 skips
        // drawing and goes to composer.V().
        if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            // index must lie within items, or get throws.
            GridPhoto photo = (GridPhoto) this.items.get(index);
            // Box holding the thumbnail and an optional count badge
            composer.a0(74991966);
            S0.T_2 measurePolicy = C.q_2.d(v0.b_2.c, false);
            int keyHash = Long.hashCode(composer.T);
            f0.k0_2 localMap = composer.l();
            v0.l_2 modifier = v0.l_2.b;
            v0.o_2 materialized = v0.a_2.c(composer, modifier);
            U0.g_2.a.getClass();
            U0.e_2 factory = U0.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            f0.f_2.F(U0.f_2.f, composer, measurePolicy);
            f0.f_2.F(U0.f_2.e, composer, localMap);
            Integer keyHashValue = keyHash;
            f0.f_2.F(U0.f_2.g, composer, keyHashValue);
            f0.f_2.B(U0.f_2.h, composer);
            f0.f_2.F(U0.f_2.d, composer, materialized);
            String uri = photo.uri;
            v0.o_2 imageModifier = C.c_2.h(modifier, 1.0F);
            AssistantViewModel store = this.store;
            // The click handler is rebuilt only when a check for store, selection, onClick or
            // photo returns true, or when the stored slot equals f0.k.a. Otherwise the stored
            // instance is reused.
            boolean invalid = composer.h(store);
            f0.T0_2 selection = this.selection;
            boolean invalidSelection = invalid | composer.f(selection);
            Function1 onClick = this.onClick;
            boolean invalidAll = invalidSelection | composer.f(onClick) | composer.f(photo);
            Object remembered = composer.P();
            if (invalidAll || remembered == f0.k.a) {
                remembered = new SelectionSyncAction(store, onClick, photo, selection);
                composer.k0(remembered);
            }
            Function0 onItemClick = (Function0) remembered;
            Integer badgeCount = null;
            SettingsScreens.NetworkImage(uri, w.y_2.l(imageModifier, false, null, onItemClick, 15), null, composer, 0, 4);
            // badgeCount stays null while badges are hidden, so no map lookup happens and no badge
            // is drawn.
            if ((Boolean) this.showBadges.getValue()) {
                Long mediaId = photo.mediaId;
                badgeCount = (Integer) this.badgeCounts.get(mediaId);
            }
            // A missing, zero or negative count draws no badge. A count of 3 is drawn as "+3".
            if (badgeCount != null && badgeCount.intValue() > 0) {
                composer.a0(1729965621);
                String label = "+" + badgeCount;
                long textColor = C0.t_2.c;
                long fontSize = n2.r_2.m(11);
                v0.g_2 alignment = v0.b_2.f;
                c0.V0_2.b(label, C.c_2.z(w.y_2.g(C.c_2.y(C.u_2.b.e(modifier, alignment), 4), C0.A_2.d(3003121664L), AppShapes.badge), 5, 1), textColor,
                        fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
            } else {
                composer.a0(1725303004);
            }
            composer.p(false);
            composer.p(true);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
