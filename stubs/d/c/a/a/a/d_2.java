package d.c.a.a.a;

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
 * Stand-in, under its short name, for a quick list adapter on the real RecyclerView.Adapter. Rows
 * of {@code z} are bound by {@link #a(f_2, Object)}; after them come the footer {@code r} and the
 * load-more row, and an empty view stands in for an empty list. When the load-more row shows with
 * load-more on ({@code d}, {@code c}), the listener {@code g} is asked once ({@code e} is set) until
 * {@link #i()} (this load complete) or {@link #j()} (no more data, which the row then says).
 */
public abstract class d_2 extends RecyclerView.Adapter<f_2> {
    private static final int EMPTY_VIEW = 0x555;
    private static final int FOOTER_VIEW = 0x333;
    private static final int LOADING_VIEW = 0x222;

    /** Load-more listener. */
    public interface b_2 {
        void a();
    }

    /** Item child click listener. */
    public interface a_2 {
        void a(d_2 adapter, View view, int position);
    }

    private final int layoutResId;
    private FrameLayout emptyLayout;
    private boolean loadEnd;
    private RecyclerView list;

    public Context w;
    public List z;
    public final DataObservable a_4 = new DataObservable();
    public b_2 g;
    /** Next load enabled, load-more enabled, loading. */
    public boolean c;
    public boolean d;
    public boolean e;
    public LinearLayout r;
    /** Header and footer shown with the empty view. */
    public boolean u;
    public boolean v;
    public a_2 i;

    public d_2(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        z = data == null ? new ArrayList() : data;
    }

    public abstract void a(f_2 helper, Object item);

    /** Appends rows. */
    public void a(Collection data) {
        z.addAll(data);
        notifyDataSetChanged();
    }

    /** Shows the layout as the empty view. */
    public void b(int layoutResId, ViewGroup parent) {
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
    public void i() {
        if (loadMoreCount() == 0) {
            return;
        }
        e = false;
        c = true;
        loadEnd = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /** No more data. */
    public void j() {
        if (loadMoreCount() == 0) {
            return;
        }
        e = false;
        c = false;
        loadEnd = true;
        notifyItemChanged(getItemCount() - 1);
    }

    /** Empty-view count: 1 while the empty view stands in for an empty list. */
    public int b() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && z.isEmpty() ? 1 : 0;
    }

    /** Header count: the app adds no header. */
    public int d() {
        return 0;
    }

    /** Item inserted. */
    public void d(int position) {
        notifyItemInserted(position);
    }

    private int footerCount() {
        return r == null || r.getChildCount() == 0 ? 0 : 1;
    }

    private int loadMoreCount() {
        return g == null || !d || z.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (b() == 1) {
            return 1 + (v && footerCount() != 0 ? 1 : 0);
        }
        return d() + z.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (b() == 1) {
            return position == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int index = position - d();
        if (index < z.size()) {
            return 0;
        }
        return index - z.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    public f_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        w = parent.getContext();
        View view;
        switch (viewType) {
            case EMPTY_VIEW:
                view = detached(emptyLayout);
                break;
            case FOOTER_VIEW:
                view = detached(r);
                break;
            case LOADING_VIEW:
                TextView text = new TextView(w);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, 24, 0, 24);
                text.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = text;
                break;
            default:
                view = LayoutInflater.from(w).inflate(layoutResId, parent, false);
                break;
        }
        f_2 holder = new f_2(view);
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
    public void onBindViewHolder(f_2 holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                a(holder, z.get(position - d()));
                break;
            case LOADING_VIEW:
                if (d && c && !e && g != null) {
                    e = true;
                    // asked after this layout pass, as the listener may change the list
                    list.post(() -> g.a());
                }
                ((TextView) holder.itemView).setText(loadEnd ? "没有更多数据了" : e ? "正在加载…" : "上拉加载更多");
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

    /** {@link #a()} tells the list its data changed. */
    public class DataObservable {
        public void a() {
            notifyDataSetChanged();
        }
    }
}
