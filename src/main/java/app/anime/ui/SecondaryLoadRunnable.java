/*
 * Runs the delayed load-more for VarietyFragment by calling loadNextPage on the listener's host.
 */
package app.anime.ui;

public class SecondaryLoadRunnable implements Runnable {
    public final SecondaryRefreshListener listener;

    public SecondaryLoadRunnable(SecondaryRefreshListener listener){this.listener=listener;}

    @Override
    public void run() {
        VarietyFragment.loadNextPage(listener.host);
    }
}
