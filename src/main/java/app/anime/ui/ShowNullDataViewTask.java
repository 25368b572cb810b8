/*
 * Replaces the search adapter's empty view with the no-result layout, attached to the
 * RecyclerView's parent; it changes views, so it must run on the UI thread.
 */
package app.anime.ui;

import android.view.ViewGroup;

import top.caldevex.jumao.R;
import top.caldevex.jumao.View.SearchActivity;

/**
 * Run on the UI thread when a source-1 search finds nothing: the grid shows the no-result view.
 */
public class ShowNullDataViewTask implements Runnable {
    public final SearchActivity activity;

    public ShowNullDataViewTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchActivity.getAdapter(activity).setEmptyView(R.layout.search_nulldata_view,
                (ViewGroup) SearchActivity.getRecyclerView(activity).getParent());
    }
}
