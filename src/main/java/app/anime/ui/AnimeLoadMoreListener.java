package app.anime.ui;

import d.c.a.a.a.d_2;

/**
 * Load-more callback for the cartoon list. It defers CartoonListFragment.loadMore by 400 ms.
 */
public class AnimeLoadMoreListener implements d_2.b_2 {

    public final CartoonListFragment fragment;

    public AnimeLoadMoreListener(CartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        (CartoonListFragment.getRecyclerView(fragment)).postDelayed(new AnimeLoadMoreRunnable(this), 400);
    }
}
