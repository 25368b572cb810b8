package app.anime.ui;

import d.c.a.a.a.d_2;

public class PagedRefreshListener implements d_2.b_2 {
    public final ScifiFragment host;

    public PagedRefreshListener(ScifiFragment home) {
        host = home;
    }

    @Override
    public void a() {
        // Waits 400 ms, then runs the page load on the main thread.
        ScifiFragment.getRecyclerView(host).postDelayed(new PagedLoadRunnable(this),400L);
    }
}
