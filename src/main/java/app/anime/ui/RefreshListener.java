package app.anime.ui;

import quickadapter.QuickAdapter;

/**
 * Answers the adapter's load-more request for SuspenseFragment by posting RefreshDelayTask on its
 * RecyclerView.
 */
public class RefreshListener implements QuickAdapter.OnLoadMoreListener {
    public final SuspenseFragment host;
    public RefreshListener(SuspenseFragment home) {
        host = home;
    }
    @Override
    public void onLoadMore() {
        // The next page is loaded 400 ms later on the view's thread.
        SuspenseFragment.getRecyclerView(host).postDelayed(new RefreshDelayTask(this),400L);
    }
}
