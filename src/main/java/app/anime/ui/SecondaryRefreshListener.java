package app.anime.ui;

import d.c.a.a.a.d_2;

public class SecondaryRefreshListener implements d_2.b_2 {
    public final VarietyFragment host;
    public SecondaryRefreshListener(VarietyFragment home) {
        host = home;
    }
    @Override
    public void a() {
        // Waits 400 ms, then runs the page load on the main thread.
        VarietyFragment.getRecyclerView(host).postDelayed(new SecondaryLoadRunnable(this),400L);
    }
}
