/*
 * Flips the episode list between forward and reversed display each tap, using the activity's
 * loaded flag as the current order and updating the label to match. The episode data is not
 * reordered; only the layout manager's settings change.
 */
package app.anime.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import top.caldevex.jumao.View.DetailsActivity;

public class SortToggleListener implements View.OnClickListener {
    public final DetailsActivity activity;

    public SortToggleListener(DetailsActivity activity){this.activity=activity;}

    @Override
    public void onClick(View v) {
        // A true flag means the list is currently reversed, so this branch restores forward order
        // and clears it.
        if (DetailsActivity.isLoaded(activity)){
            DetailsActivity.getPositiveSequenceView(activity).setText("正序");
            DetailsActivity.getLayoutManager(activity).setStackFromEnd(false);
            DetailsActivity.getLayoutManager(activity).setReverseLayout(false);
            DetailsActivity.setLoaded(activity, false);
        }
        else {
            DetailsActivity.getPositiveSequenceView(activity).setText("倒序");
            // Both stackFromEnd and reverseLayout are set together so the last episode is laid out
            // first.
            DetailsActivity.getLayoutManager(activity).setStackFromEnd(true);
            DetailsActivity.getLayoutManager(activity).setReverseLayout(true);
            DetailsActivity.setLoaded(activity, true);
        }
    }
}
