/*
 * Answers the adapter's load-more request by posting an AnimeLoadMoreRunnable to the fragment's
 * RecyclerView, which runs it on the UI thread 400 ms later.
 */
package app.anime.ui;

import quickadapter.QuickAdapter;

public class AnimeLoadMoreListener implements QuickAdapter.OnLoadMoreListener {

    public final CartoonListFragment fragment;

    public AnimeLoadMoreListener(CartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        CartoonListFragment.getRecyclerView(fragment).postDelayed(new AnimeLoadMoreRunnable(this), 400);
    }
}
