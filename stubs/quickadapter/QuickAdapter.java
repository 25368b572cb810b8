/*
 * Places the data rows first, then the footer, then the load-more row. When data is empty and an
 * empty view is set, it shows the empty view instead, with the footer only if footerAndEmpty is
 * set. In a grid, every row that is not a data row spans the full width. Unlike the library, the
 * load-more row is a plain TextView with fixed texts rather than a load-more layout, and no header
 * can be added.
 */
package quickadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the list adapter library (not served), on the real RecyclerView.Adapter. Rows of
 * {@code data} are bound by {@link #bind(RowHolder, Object)}; after them come the footer layout and
 * the load-more row, and an empty view stands in for an empty list. When the load-more row shows
 * with load-more on, the listener is asked once ({@code loading} is set) until
 * {@link #loadMoreComplete()} or {@link #loadMoreEnd()} (no more data, which the row then says).
 */
public abstract class QuickAdapter extends RecyclerView.Adapter<RowHolder> {
    private static final int EMPTY_VIEW = 0x555;
    private static final int FOOTER_VIEW = 0x333;
    private static final int LOADING_VIEW = 0x222;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(QuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private FrameLayout emptyLayout;
    private boolean loadEnd;
    private RecyclerView list;

    public Context context;
    public List data;
    public OnLoadMoreListener loadMoreListener;
    public boolean nextLoadEnabled;
    public boolean loadMoreEnabled;
    public boolean loading;
    public LinearLayout footerLayout;
    /** Header and footer shown with the empty view. */
    public boolean headerAndEmpty;
    public boolean footerAndEmpty;
    public OnItemChildClickListener itemChildClickListener;

    public QuickAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList() : data;
    }

    public abstract void bind(RowHolder helper, Object item);

    /** Appends rows. */
    public void addData(Collection rows) {
        data.addAll(rows);
        notifyDataSetChanged();
    }

    /** Shows the layout as the empty view. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    /** Load complete: the next one may be asked for. */
    public void loadMoreComplete() {
        if (loadMoreCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnabled = true;
        loadEnd = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /** No more data. */
    public void loadMoreEnd() {
        if (loadMoreCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnabled = false;
        loadEnd = true;
        notifyItemChanged(getItemCount() - 1);
    }

    /** 1 while the empty view stands in for an empty list. */
    public int emptyViewCount() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty() ? 1 : 0;
    }

    /** The app adds no header. */
    public int headerCount() {
        return 0;
    }

    private int footerCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int loadMoreCount() {
        return loadMoreListener == null || !loadMoreEnabled || data.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (emptyViewCount() == 1) {
            return 1 + (footerAndEmpty && footerCount() != 0 ? 1 : 0);
        }
        return headerCount() + data.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyViewCount() == 1) {
            return position == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int index = position - headerCount();
        if (index < data.size()) {
            return 0;
        }
        return index - data.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view;
        switch (viewType) {
            case EMPTY_VIEW:
                view = detached(emptyLayout);
                break;
            case FOOTER_VIEW:
                view = detached(footerLayout);
                break;
            case LOADING_VIEW:
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, 24, 0, 24);
                text.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = text;
                break;
            default:
                view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
                break;
        }
        RowHolder holder = new RowHolder(view);
        holder.adapter = this;
        return holder;
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                bind(holder, data.get(position - headerCount()));
                break;
            case LOADING_VIEW:
                if (loadMoreEnabled && nextLoadEnabled && !loading && loadMoreListener != null) {
                    loading = true;
                    // asked after this layout pass, as the listener may change the list
                    list.post(() -> loadMoreListener.onLoadMore());
                }
                ((TextView) holder.itemView).setText(loadEnd ? "没有更多数据了" : loading ? "正在加载…" : "上拉加载更多");
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        list = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
