package app.anime.ui;

public class DelayedLoadRunnable implements Runnable {
    public final LoadMoreListener2 listener;

    @Override
    public void run() {
        // Runs 400 ms after load-more fires, posted by LoadMoreListener2 through the RecyclerView.
        AnimeListFragment.loadNextPage(listener.fragment);
    }

    public DelayedLoadRunnable(LoadMoreListener2 listener2) {
        listener = listener2;
    }
}
