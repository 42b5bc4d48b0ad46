package com.fenravo.happy.chicken.game;

import android.app.Activity;
import android.app.Dialog;

public class DialogUtils {

    /**
     * Shows the dialog unless its owner activity is already going away.
     */
    public static void showDialog(Dialog dialog) {
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
            return;
        }
        dialog.show();
    }
}
