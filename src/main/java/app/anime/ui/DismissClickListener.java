/*
 * Dialog button listener that only dismisses the dialog; the DisclaimerClickListener passed to the
 * constructor is not kept.
 */
package app.anime.ui;

import android.content.DialogInterface;

/**
 * Closes the disclaimer dialog.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(DisclaimerClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
