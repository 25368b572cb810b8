package d.c.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in, under its short name, for a list adapter's row holder on the real
 * RecyclerView.ViewHolder: {@link #a(int, CharSequence)} sets a text, {@link #c(int)} finds a view,
 * {@link #a(int[])} makes child views report clicks to the adapter's listener.
 */
public class f_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    d_2 adapter;

    public f_2(View view) {
        super(view);
    }

    public f_2 a(int viewId, CharSequence text) {
        ((TextView) c(viewId)).setText(text);
        return this;
    }

    public View c(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public f_2 a(int[] viewIds) {
        for (int viewId : viewIds) {
            c(viewId).setOnClickListener(view -> {
                if (adapter.i != null) {
                    adapter.i.a(adapter, view, getAdapterPosition() - adapter.d());
                }
            });
        }
        return this;
    }
}
