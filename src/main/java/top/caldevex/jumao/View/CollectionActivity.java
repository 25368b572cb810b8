/*
 * Shows the saved CollectionBean rows in a three-column grid, reading them once from the LitePal
 * database in onCreate and passing them to a CollectionAdapter. Clicks on row children go to
 * CollectionItemDeleteListener, and clicks on the delete-all label go to CollectionClearListener;
 * both receive the activity. The static getters let those classes reach the list, the grid and the
 * adapter.
 */
package top.caldevex.jumao.View;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.Operator;

import app.anime.ui.CollectionClearListener;
import app.anime.ui.CollectionItemDeleteListener;
import app.home.adapter.CollectionAdapter;
import top.caldevex.jumao.Bean.CollectionBean;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.MyGridLayoutManager;

public class CollectionActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public MyGridLayoutManager layoutManager;
    /**
     * The empty list set here is replaced in onCreate by the list that findAll returns, which is
     * also the list passed to the adapter, so getCollections returns the adapter's data list.
     */
    public List<CollectionBean> collections = new ArrayList<>();
    public CollectionAdapter adapter;
    public TextView deleteAllView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);

        deleteAllView = findViewById(R.id.tv_deleteall);

        recyclerView = findViewById(R.id.rv_collection);
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(),3);
        recyclerView.setLayoutManager(layoutManager);

        //从数据库取出存储在数据库里的收藏对象
        collections = Operator.findAll(CollectionBean.class);
        //创建adapter类
        adapter = new CollectionAdapter(R.layout.grid_collection_item,collections);
        //将adapter添加到recyclerview上进行展示
        recyclerView.setAdapter(adapter);
        // The empty view is chosen once, from the row count at creation, and this class does not
        // check the count again.
        if (collections.size() == 0) {//如果数据库啥都没有
            adapter.setEmptyView(R.layout.collenulldata_view, (ViewGroup) recyclerView.getParent());//显示空的页面
        }
        adapter.itemChildClickListener = new CollectionItemDeleteListener(this);//设置item监听器

        //清空所有收藏
        deleteAllView.setOnClickListener(new CollectionClearListener(this));

    }

    public static List getCollections(CollectionActivity activity) {
        return activity.collections;
    }

    public static RecyclerView getRecyclerView(CollectionActivity activity) {
        return activity.recyclerView;
    }

    public static CollectionAdapter getAdapter(CollectionActivity activity) {
        return activity.adapter;
    }
}
