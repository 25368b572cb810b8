/*
 * Runs the delayed load-more for ScifiFragment by calling loadNextPage on the listener's host.
 */
package app.anime.ui;

public class PagedLoadRunnable implements Runnable {
    public final PagedRefreshListener listener;

    public PagedLoadRunnable(PagedRefreshListener listener){this.listener=listener;}

    @Override
    public void run() {
        ScifiFragment.loadNextPage(listener.host);
    }
}
