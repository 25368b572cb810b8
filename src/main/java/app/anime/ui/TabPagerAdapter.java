package app.anime.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import top.caldevex.jumao.MyApplication;

/**
 * Builds each tab's fragment on demand. A fragment found under the tag from makeFragmentName is
 * used as it is.
 */
public class TabPagerAdapter extends a.b.f.h.n {
    public final a.b.f.a.n fragmentManager;
    public a.b.f.a.A curTransaction = null;

    public int mode;

    public String[] titles;
    public a.b.f.a.h_2 curPrimary = null;

    public TabPagerAdapter(a.b.f.a.n fm) {
        this.fragmentManager = fm;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // One transaction is shared across calls until a(ViewGroup) ends it and sets it back to
        // null.
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.a();
        }

        long itemId = (long) position;
        a.b.f.a.h_2 existing = this.fragmentManager.a(makeFragmentName(container.getId(), itemId));
        a.b.f.a.h_2 target;
        if (existing != null) {
            this.curTransaction.a(existing);
            target = existing;
        } else {

            // mode is re-read for each new fragment. Position 0, positions past the mode's range
            // and unknown modes all get HomeFragment. Index order must match titles in a(), so
            // each tab gets the fragment for its title.
            this.mode = MyApplication.getSwitchMark();
            switch (mode) {
                case 1:
                    if (position == 1) {
                        target = new ScifiFragment();
                    } else if (position == 2) {
                        target = new VideoListFragment2();
                    } else if (position == 3) {
                        target = new AnimeListFragment();
                    } else if (position == 4) {
                        target = new VarietyFragment();
                    } else {
                        target = new HomeFragment();
                    }
                    break;
                case 2:
                    if (position == 1) {
                        target = new ScifiFragment();
                    } else if (position == 2) {
                        target = new VideoListFragment2();
                    } else if (position == 3) {
                        target = new AnimeListFragment();
                    } else if (position == 4) {
                        target = new VarietyFragment();
                    } else if (position == 5) {
                        target = new CartoonListFragment();
                    } else if (position == 6) {
                        target = new VideoListFragment();
                    } else {
                        target = new HomeFragment();
                    }
                    break;
                default:
                    target = new HomeFragment();
                    break;
            }

            ((a.b.f.a.b_2) this.curTransaction).a(container.getId(), target, makeFragmentName(container.getId(), itemId), 1);
        }

        // Fragments other than the current primary get d(false) and e(false). b(container,
        // position, object) gives the new primary true and takes it back from the old one.
        if (target != this.curPrimary) {
            target.d(false);
            target.e(false);
        }

        return target;
    }

    @Override
    public boolean a(View view, Object object) {
        // A page matches a view only when the fragment's K is that same view instance.
        return ((a.b.f.a.h_2) object).K == view;
    }

    @Override
    public void a(ViewGroup container) {
        if (this.curTransaction != null) {
            // 立即提交当前事务
            a.b.f.a.b_2 record = (a.b.f.a.b_2) this.curTransaction;
            // A record with i set is rejected before anything runs.
            if (record.i) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            a.b.f.a.u manager = record.a_4;
            // Runs only when manager.q is non-null and x is false. Otherwise nothing is executed,
            // but curTransaction is still cleared below.
            if (manager.q != null && !manager.x) {
                manager.c(true);
                record.a(manager.A, manager.B);
                manager.f = true;
                // g() runs even if c(A, B) throws.
                try {
                    manager.c(manager.A, manager.B);
                } finally {
                    manager.g();
                }
                manager.o();
                manager.e();
            }
            // Cleared in every case, so the next a(container, position) starts a new transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        a.b.f.a.h_2 fragment = (a.b.f.a.h_2) object;
        if (fragment != this.curPrimary) {
            if (this.curPrimary != null) {
                this.curPrimary.d(false);
                this.curPrimary.e(false);
            }

            fragment.d(true);
            fragment.e(true);
            this.curPrimary = fragment;
        }

    }

    @Override
    public void b(ViewGroup container) {
        // -1 is View.NO_ID. Fragment tags embed the container id, so an id is required.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * View id 2131 and item 3 give "android:switcher:2131:3".
     */
    public static String makeFragmentName(int viewId, long itemId) {
        return "android:switcher:" + viewId + ":" + itemId;
    }

    @Override
    public int a() {
        // 获取模式
        this.mode = MyApplication.getSwitchMark();
        switch (mode) {
            case 1:
                titles = new String[] { "首页", "电影", "电视剧", "动漫", "综艺" };
                break;
            case 2:
                titles = new String[] {"首页", "科幻/动作", "悬疑/烧脑", "喜剧/青春", "精英/文艺", "动漫/卡通", "人气/排行"};
                break;
        }

        return titles.length;
    }

    @Override
    public CharSequence a(int position) {
        // position must be below the count last returned by a().
        return titles[position];
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
    }

    @Override
    public Parcelable b() {
        // No state is saved, and a(Parcelable, ClassLoader) ignores what it is given.
        return null;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {

    }
}
