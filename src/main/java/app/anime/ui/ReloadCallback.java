package app.anime.ui;

import d.c.a.a.a.d_2;
import top.caldevex.jumao.View.SearchActivity;

/**
 * Load-more listener of the search grid: loads the next page 400 ms later on the UI thread.
 */
public class ReloadCallback implements d_2.b_2 {
    public final SearchActivity activity;

    public ReloadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        SearchActivity.getRecyclerView(activity).postDelayed(() -> SearchActivity.loadMore(activity), 400L);
    }
}
