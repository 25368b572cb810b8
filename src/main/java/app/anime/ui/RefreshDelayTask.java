/*
 * Runs the delayed load-more for SuspenseFragment by calling loadMore on the listener's host.
 */
package app.anime.ui;

public class RefreshDelayTask implements Runnable {
    public final RefreshListener refreshListener;

    public RefreshDelayTask(RefreshListener listener){refreshListener=listener;}

    @Override
    public void run() {
        SuspenseFragment.loadMore(refreshListener.host);
    }
}
