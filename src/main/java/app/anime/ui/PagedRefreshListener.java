/*
 * Answers the adapter's load-more request for ScifiFragment by posting PagedLoadRunnable on its
 * RecyclerView.
 */
package app.anime.ui;

import quickadapter.QuickAdapter;

public class PagedRefreshListener implements QuickAdapter.OnLoadMoreListener {
    public final ScifiFragment host;

    public PagedRefreshListener(ScifiFragment home) {
        host = home;
    }

    @Override
    public void onLoadMore() {
        // The next page is loaded 400 ms later on the view's thread.
        ScifiFragment.getRecyclerView(host).postDelayed(new PagedLoadRunnable(this),400L);
    }
}
