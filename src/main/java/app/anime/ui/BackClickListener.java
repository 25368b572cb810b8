/*
 * Closes the details screen when its back control is tapped, by calling finish on the
 * DetailsActivity given at construction.
 */
package app.anime.ui;

import android.view.View;

import top.caldevex.jumao.View.DetailsActivity;

public class BackClickListener implements View.OnClickListener {

    public final DetailsActivity activity;

    public BackClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
