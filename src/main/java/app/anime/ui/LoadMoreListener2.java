package app.anime.ui;

public class LoadMoreListener2 implements d.c.a.a.a.d_2.b_2 {
    public final AnimeListFragment fragment;

    @Override
    public void a() {
        // View.postDelayed runs the load on the view's UI thread, 400 ms later.
        AnimeListFragment.getRecyclerView(fragment).postDelayed(new DelayedLoadRunnable(this), 400L);
    }

    public LoadMoreListener2(AnimeListFragment fragment2) {
        fragment = fragment2;
    }
}
