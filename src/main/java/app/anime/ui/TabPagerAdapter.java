package app.anime.ui;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import top.caldevex.jumao.MyApplication;

/**
 * Builds each tab's fragment on demand. A fragment found under the tag from makeFragmentName is
 * used as it is.
 */
public class TabPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    public FragmentTransaction curTransaction = null;

    public int mode;

    public String[] titles;
    public Fragment curPrimary = null;

    public TabPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction is shared across calls until finishUpdate ends it and sets it back to
        // null.
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }

        long itemId = (long) position;
        Fragment existing = this.fragmentManager.findFragmentByTag(makeFragmentName(container.getId(), itemId));
        Fragment target;
        if (existing != null) {
            this.curTransaction.attach(existing);
            target = existing;
        } else {

            // mode is re-read for each new fragment. Position 0, positions past the mode's range
            // and unknown modes all get HomeFragment. Index order must match titles in getCount(), so
            // each tab gets the fragment for its title.
            this.mode = MyApplication.getSwitchMark();
            switch (mode) {
                case 1:
                    if (position == 1) {
                        target = new ScifiFragment();
                    } else if (position == 2) {
                        target = new SuspenseFragment();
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
                        target = new SuspenseFragment();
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

            this.curTransaction.add(container.getId(), target, makeFragmentName(container.getId(), itemId));
        }

        // Fragments other than the current primary are hidden from the menu and the user.
        // setPrimaryItem shows the new primary and hides the old one.
        if (target != this.curPrimary) {
            target.setMenuVisibility(false);
            target.setUserVisibleHint(false);
        }

        return target;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view only when the fragment's view is that same view instance.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.curTransaction != null) {
            // 立即提交当前事务
            this.curTransaction.commitNowAllowingStateLoss();
            // Cleared in every case, so the next instantiateItem starts a new transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.curPrimary) {
            if (this.curPrimary != null) {
                this.curPrimary.setMenuVisibility(false);
                this.curPrimary.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.curPrimary = fragment;
        }

    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragment tags embed the container id, so an id is required.
        if (container.getId() == View.NO_ID) {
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
    public int getCount() {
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
    public CharSequence getPageTitle(int position) {
        // position must be below the count last returned by getCount().
        return titles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores what it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
