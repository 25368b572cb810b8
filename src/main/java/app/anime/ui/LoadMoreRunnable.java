/*
 * When the delay ends, asks VideoListFragment.loadNextPage to fetch the next page or end loading
 * at maxPage.
 */
package app.anime.ui;

/*
  加载更多延时线程
 */
public class LoadMoreRunnable implements Runnable {

    public final LoadMoreListener listener;

    public LoadMoreRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VideoListFragment.loadNextPage(listener.fragment);
    }
}
