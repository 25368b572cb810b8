package app.anime.ui;

public class DelayedLoadRunnable implements Runnable {
    public final AnimeListLoadMoreListener listener;

    @Override
    public void run() {
        // Runs 400 ms after load-more fires, posted by AnimeListLoadMoreListener through the RecyclerView.
        AnimeListFragment.loadNextPage(listener.fragment);
    }

    public DelayedLoadRunnable(AnimeListLoadMoreListener listener) {
        this.listener = listener;
    }
}
