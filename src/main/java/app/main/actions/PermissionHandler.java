/*
 * Handles both outcomes of a permission request for NewMainActivity: a refusal is logged and shown
 * in a toast, and a grant starts the activity's follow-up work.
 */
package app.main.actions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import billing.BillingCache;

import com.syneza.newgalleryapp.ui.main.NewMainActivity;

import java.util.ArrayList;

import app.common.ResultUtils;

public final class PermissionHandler {
    public final NewMainActivity activity;

    public PermissionHandler(NewMainActivity activity) {
        this.activity = activity;
    }

    public static void showDenied(Context context, ArrayList arrayList) {
        StringBuilder builder = new StringBuilder("Denied:");
        // Each element is cast to String, so any other element type throws ClassCastException; for
        // ["A", "B"] the logged text is "Denied: A B".
        for (Object next : arrayList) {
            builder.append(" " + ((String) next));
        }
        BillingCache.log(builder.toString());
        Toast.makeText(context, "Permission Denied.", 0).show();
    }

    public void onPermissionsGranted() {
        NewMainActivity newMainActivity = this.activity;
        Log.e(newMainActivity.getLogTag3(), "onGranted: ");
        // The posted action runs at least 100 ms later on the main thread, so it comes after the
        // rating request, data load and visibility change below.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionLambda(newMainActivity, 0), 100);
        NewMainActivity.requestRatingIfNeeded(newMainActivity);
        newMainActivity.getMainViewModel().loadData(newMainActivity, true);
        ResultUtils.enableVisibility(newMainActivity, false);
    }
}
