/*
 * Answers the grid adapter's load-more request by posting a LoadMoreRunnable on
 * VideoListFragment's RecyclerView, which runs it on the UI thread 400 ms later.
 */
package app.anime.ui;

import quickadapter.QuickAdapter;

/*
  加载更多监听器
 */
public class LoadMoreListener implements QuickAdapter.OnLoadMoreListener {

    public final VideoListFragment fragment;

    public LoadMoreListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        VideoListFragment.getRecyclerView(fragment).postDelayed(new LoadMoreRunnable(this), 400);
    }
}
