package a.b.f.a;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Stand-in, under its short name, for the support library's FragmentManager implementation of one
 * activity. {@code q} is the host while the activity lives, {@code x} tells it was destroyed,
 * {@code A}/{@code B} are the records to execute and {@code f} is set while executing.
 */
public class u extends n {
    final FragmentManager manager;
    public j.a_2 q;
    public boolean x;
    public ArrayList<b_2> A;
    public ArrayList<Boolean> B;
    public boolean f;

    public u(j activity) {
        manager = activity.getSupportFragmentManager();
        q = new j.a_2(activity);
    }

    @Override
    public a.b.f.a.A a() {
        return new b_2(this);
    }

    @Override
    public h_2 a(String tag) {
        return (h_2) manager.findFragmentByTag(tag);
    }

    /** Gets ready to execute records now. */
    public void c(boolean allowStateLoss) {
        if (f) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        if (A == null) {
            A = new ArrayList<>();
            B = new ArrayList<>();
        }
    }

    /** Executes the listed records. */
    public void c(ArrayList<b_2> records, ArrayList<Boolean> isPop) {
        for (b_2 record : records) {
            record.execute();
        }
    }

    /** Cleans up after executing. */
    public void g() {
        f = false;
        B.clear();
        A.clear();
    }

    /** Finishes up: starts deferred fragments; each record was committed at once, so none is. */
    public void o() {
    }

    /** Finishes up: drops inactive fragments, which the real manager does as it goes. */
    public void e() {
    }
}
