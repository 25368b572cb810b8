/*
 * Load-more listener of the anime list: each time the adapter asks for another page, a
 * DelayedLoadRunnable for this listener is posted to the fragment's RecyclerView to run 400 ms
 * later.
 */
package app.anime.ui;

import quickadapter.QuickAdapter;

public class AnimeListLoadMoreListener implements QuickAdapter.OnLoadMoreListener {
    public final AnimeListFragment fragment;

    @Override
    public void onLoadMore() {
        // View.postDelayed runs the load on the view's UI thread, 400 ms later.
        AnimeListFragment.getRecyclerView(fragment).postDelayed(new DelayedLoadRunnable(this), 400L);
    }

    public AnimeListLoadMoreListener(AnimeListFragment fragment) {
        this.fragment = fragment;
    }
}
