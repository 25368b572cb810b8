package app.anime.ui;

import d.c.a.a.a.d_2;

/*
  加载更多监听器
 */
public class LoadMoreListener implements d_2.b_2 {

    public final VideoListFragment fragment;

    public LoadMoreListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The next page is loaded 400 ms later through a runnable posted on the list view.
     */
    @Override
    public void a() {
        (VideoListFragment.getRecyclerView(fragment)).postDelayed(new LoadMoreRunnable(this), 400);
    }
}
