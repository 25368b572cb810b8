/*
 * Answers the adapter's load-more request for VarietyFragment by posting SecondaryLoadRunnable on
 * its RecyclerView.
 */
package app.anime.ui;

import quickadapter.QuickAdapter;

public class SecondaryRefreshListener implements QuickAdapter.OnLoadMoreListener {
    public final VarietyFragment host;
    public SecondaryRefreshListener(VarietyFragment home) {
        host = home;
    }
    @Override
    public void onLoadMore() {
        // The next page is loaded 400 ms later on the view's thread.
        VarietyFragment.getRecyclerView(host).postDelayed(new SecondaryLoadRunnable(this),400L);
    }
}
