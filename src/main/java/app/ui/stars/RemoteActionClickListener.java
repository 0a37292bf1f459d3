/*
 * Menu click handler that sends the PendingIntent of a RemoteAction. From UPSIDE_DOWN_CAKE on, it
 * sends with a bundle derived from basic ActivityOptions and logs a cancelled intent. On older
 * versions it sends with no options, and a cancellation escapes unchecked through sneakyThrow.
 */
package app.ui.stars;

import C0.w_2;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

/** Listener for menu item click events for text classification actions. */
public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction action) {
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PendingIntent pendingIntent = action.getActionIntent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                pendingIntent.send(w_2.f(ActivityOptions.makeBasic()).toBundle());
            } catch (PendingIntent.CanceledException ex) {
                Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + ex);
            }
        } else {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException ex) {
                // Propagates the checked exception unchanged to the caller.
                throw RemoteActionClickListener.<RuntimeException>sneakyThrow(ex);
            }
        }
        // Also reached after a logged cancellation, so the click is reported as handled.
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
