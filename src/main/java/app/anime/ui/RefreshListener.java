package app.anime.ui;

import d.c.a.a.a.d_2;

public class RefreshListener implements d_2.b_2 {
    public final VideoListFragment2 host;
    public RefreshListener(VideoListFragment2 home) {
        host = home;
    }
    @Override
    public void a() {
        // Defers the next-page load by 400 ms through the RecyclerView's main-thread queue.
        VideoListFragment2.getRecyclerView(host).postDelayed(new RefreshDelayTask(this),400L);
    }
}
