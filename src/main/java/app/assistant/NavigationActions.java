/*
 * Navigation callbacks over an AppNavigator, chosen by kind: 0, 1 and 4 go home, 2 and 3 open the
 * vault suggest and pick routes, 5 and 6 open galaxy and search through the NavController with
 * extra options, 7 to 10 open analysis, events, people and location review, and any other kind
 * opens notifications. Every branch returns Unit.
 */
package app.assistant;

import androidx.navigation.NavController;
import app.photo.PhotoSqlAction;
import app.storage.AppNavigator;
import app.storage.KeySelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationActions implements Function0 {
   public final int kind;
   public final AppNavigator host;

   public NavigationActions(AppNavigator host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.host.navigateHome();
            break;
         case 1:
            this.host.navigateHome();
            break;
         case 2:
            AppNavigator.navigate(this.host, "vault/suggest");
            break;
         case 3:
            AppNavigator.navigate(this.host, "vault/pick");
            break;
         case 4:
            this.host.navigateHome();
            break;
         case 5: {
            // The route name and 4 go into a PhotoSqlAction, which KeySelector.toRoute turns into
            // the second argument of navigate.
            PhotoSqlAction options = new PhotoSqlAction("galaxy", 4);
            NavController navigator = this.host.navigator;
            // Throws NullPointerException here if the navigator field is null.
            navigator.getClass();
            navigator.navigate("galaxy", KeySelector.toRoute((Function1) options));
            break;
         }
         case 6: {
            PhotoSqlAction options = new PhotoSqlAction("search", 4);
            NavController navigator = this.host.navigator;
            navigator.getClass();
            navigator.navigate("search", KeySelector.toRoute((Function1) options));
            break;
         }
         case 7:
            AppNavigator.navigate(this.host, "analysis");
            break;
         case 8:
            AppNavigator.navigate(this.host, "events");
            break;
         case 9:
            AppNavigator.navigate(this.host, "people");
            break;
         case 10:
            AppNavigator.navigate(this.host, "location-review");
            break;
         // Kind 11 and any other unlisted value, negative ones included, land here.
         default:
            AppNavigator.navigate(this.host, "notifications");
      }

      return Unit.INSTANCE;
   }
}
