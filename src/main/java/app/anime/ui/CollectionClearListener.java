/*
 * Empties the favorites: deletes every CollectionBean row through LitePal, clears the activity's
 * in-memory list, redraws the adapter and shows the empty-collection layout.
 */
package app.anime.ui;

import android.view.View;
import android.view.ViewGroup;

import org.litepal.Operator;

import top.caldevex.jumao.Bean.CollectionBean;
import top.caldevex.jumao.R;
import top.caldevex.jumao.View.CollectionActivity;

/*
  清空列表按钮点击事件
 */
public class CollectionClearListener implements View.OnClickListener {

    public final CollectionActivity activity;

    public CollectionClearListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清空收藏记录
        Operator.deleteAll(CollectionBean.class);
        // Cleared after the table, so the list on screen matches the now empty store.
        CollectionActivity.getCollections(activity).clear();
        CollectionActivity.getAdapter(activity).notifyDataSetChanged();
        CollectionActivity.getAdapter(activity).setEmptyView(R.layout.collenulldata_view, (ViewGroup) CollectionActivity.getRecyclerView(activity).getParent());
    }
}
