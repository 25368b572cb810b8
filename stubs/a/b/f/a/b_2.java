package a.b.f.a;

import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under its short name, for the support library's transaction record (BackStackRecord).
 * It keeps its operations and replays them on a real FragmentTransaction when its manager
 * {@code a_4} executes it.
 */
public class b_2 extends A {
    public final u a_4;
    /** Added to the back stack. */
    public boolean i;
    private final List<Op> ops = new ArrayList<>();

    private interface Op {
        void apply(FragmentTransaction transaction);
    }

    public b_2(u manager) {
        a_4 = manager;
    }

    @Override
    public A a(final h_2 fragment) {
        ops.add(t -> t.attach(fragment));
        return this;
    }

    /** Adds a fragment to a container under a tag ({@code op} 1 is add). */
    public void a(final int containerId, final h_2 fragment, final String tag, int op) {
        ops.add(t -> t.add(containerId, fragment, tag));
    }

    /** Puts this record on the manager's lists of records to execute. */
    public void a(ArrayList<b_2> records, ArrayList<Boolean> isPop) {
        records.add(this);
        isPop.add(false);
    }

    void execute() {
        FragmentTransaction transaction = a_4.manager.beginTransaction();
        for (Op op : ops) {
            op.apply(transaction);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
