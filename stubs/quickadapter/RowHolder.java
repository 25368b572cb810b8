package quickadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the list adapter library's row holder (not served), on the real
 * RecyclerView.ViewHolder: {@link #addClickListeners(int[])} makes child views report clicks to the
 * adapter's listener.
 */
public class RowHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    QuickAdapter adapter;

    public RowHolder(View view) {
        super(view);
    }

    public RowHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public RowHolder addClickListeners(int[] viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(view -> {
                if (adapter.itemChildClickListener != null) {
                    adapter.itemChildClickListener.onItemChildClick(adapter, view, getAdapterPosition() - adapter.headerCount());
                }
            });
        }
        return this;
    }
}
