package app.anime.ui;

import quickadapter.QuickAdapter;

import top.caldevex.jumao.View.SearchActivity;

/**
 * Load-more listener of the search grid: loads the next page 400 ms later on the UI thread.
 */
public class ReloadCallback implements QuickAdapter.OnLoadMoreListener {
    public final SearchActivity activity;

    public ReloadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // View.postDelayed runs loadMore on the UI thread, so it may change the adapter directly.
        SearchActivity.getRecyclerView(activity).postDelayed(() -> SearchActivity.loadMore(activity), 400L);
    }
}
