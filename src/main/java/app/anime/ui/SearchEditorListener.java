/*
 * Maps the soft keyboard's search action to a click on the activity's search button, so both paths
 * run the same onClick.
 */
package app.anime.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import top.caldevex.jumao.View.SearchActivity;

/**
 * The keyboard's search key searches as the search icon does.
 */
public class SearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onClick(activity.searchButton);
            // true consumes the action; any other action returns false so the default handling
            // applies.
            return true;
        }
        return false;
    }
}
