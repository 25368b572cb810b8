/*
 * Deletes one favorite when a child view of its row is clicked, removing it from the database and
 * from the activity's list, and shows the empty layout once none remain.
 */
package app.anime.ui;

import android.view.View;
import android.view.ViewGroup;

import org.litepal.Operator;
import quickadapter.QuickAdapter;

import top.caldevex.jumao.Bean.CollectionBean;
import top.caldevex.jumao.R;
import top.caldevex.jumao.View.CollectionActivity;

public class CollectionItemDeleteListener implements QuickAdapter.OnItemChildClickListener {

    public final CollectionActivity activity;

    public CollectionItemDeleteListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(QuickAdapter c, View view, int position) {
        // The bean's id is read before remove(position) below; removing first would shift the list
        // and delete the next entry's row instead.
        Operator.delete(CollectionBean.class, ((CollectionBean) CollectionActivity.getCollections(activity).get(position)).getId());
        CollectionActivity.getCollections(activity).remove(position);
        c.notifyDataSetChanged();
        if (CollectionActivity.getCollections(activity).size() == 0) {
            c.setEmptyView(R.layout.collenulldata_view, (ViewGroup) CollectionActivity.getRecyclerView(activity).getParent());
        }
    }
}
