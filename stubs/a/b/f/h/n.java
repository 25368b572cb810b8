package a.b.f.h;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in, under its short name, for the support library's PagerAdapter: the real PagerAdapter
 * calls are handed on to the short-named methods that subclasses override, so the real ViewPager
 * and TabLayout drive them.
 */
public abstract class n extends PagerAdapter {

    public abstract Object a(ViewGroup container, int position);

    public abstract boolean a(View view, Object object);

    public abstract void a(ViewGroup container);

    public abstract void b(ViewGroup container, int position, Object object);

    public abstract void b(ViewGroup container);

    public abstract int a();

    public abstract CharSequence a(int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract Parcelable b();

    public abstract void a(Parcelable state, ClassLoader loader);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        a(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        b(container);
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        return b();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        a(state, loader);
    }
}
