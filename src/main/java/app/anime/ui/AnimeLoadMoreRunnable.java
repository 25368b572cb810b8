/*
 * When the posted delay ends, runs on the UI thread and hands its listener's fragment to
 * CartoonListFragment.loadMore.
 */
package app.anime.ui;

/*
  动漫列表加载更多线程
 */
public class AnimeLoadMoreRunnable implements Runnable {

    public final AnimeLoadMoreListener listener;

    public AnimeLoadMoreRunnable(AnimeLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CartoonListFragment.loadMore(listener.fragment);
    }
}
