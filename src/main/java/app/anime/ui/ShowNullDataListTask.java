/*
 * Adds nothing to ShowNullDataViewTask; it runs the same empty-view swap under a separate type for
 * source-2 searches.
 */
package app.anime.ui;

import top.caldevex.jumao.View.SearchActivity;

/**
 * Run on the UI thread when a source-2 search finds nothing: the grid shows the no-result view.
 */
public class ShowNullDataListTask extends ShowNullDataViewTask {
    public ShowNullDataListTask(SearchActivity activity) {
        super(activity);
    }
}
