/*
 * Adapter that fills each collection row with the saved item's name, sharpness and image, and
 * gives the row card a click listener carrying that item. The mode and url fields are shared by
 * every row: bind copies the app's switch mark into mode, and the click listener reads mode and
 * writes url through the static accessors before opening details.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import quickadapter.QuickAdapter;
import quickadapter.RowHolder;

import top.caldevex.jumao.Bean.CollectionBean;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.Utils;

public class CollectionAdapter extends QuickAdapter 
{
	// ------------------------- 成员变量 ---------------------------
    public int mode;
    /**
     * Written by CollectionItemClickListener just before it reads it back for the details intent,
     * so it holds the last clicked row's address.
     */
    public String url;

    // ------------------------- 成员方法 ---------------------------
    // 构造方法
    public CollectionAdapter (int layoutResId, List data)
    {
        super (layoutResId, data);
    }

    // 重写的适配器的帮助填充方法
    @Override
    public void bind (RowHolder helper, Object item)
    {
    	// 视频实体转换
        CollectionBean bean = (CollectionBean) item;
        // 给卡面加载使用模式
        mode = MyApplication.getSwitchMark ();
        // 设置标题
        helper.setText (R.id.tv_title, bean.getName ());
        // 设置清晰度
        helper.setText (R.id.tv_episode, bean.getSharpness ());
        helper.addClickListeners (new int[]{R.id.iv_delete});
        // 加载网络图片
        Utils.loadImage(context, bean.getImg (), (ImageView) helper.getView (R.id.iv_grid));
        // 为卡面添加控件点击监听接口
		((RelativeLayout) helper.getView (R.id.rl_grid)).setOnClickListener (new CollectionItemClickListener (this, bean));
    }

    // ------------------------- 获取控件和基本属性的方法 ---------------------------
    public static Context getContext (CollectionAdapter adapter)
    {
    	return adapter.context;
    }

    /**
     * Returns the value captured at the most recent bind of any row.
     */
    public static int getMode (CollectionAdapter adapter)
    {
    	return adapter.mode;
    }

    /**
     * Returns its argument so callers can store and use the value in one expression.
     */
    public static String setUrl (CollectionAdapter adapter, String url)
    {
    	adapter.url = url;
    	return url;
    }

    public static String getUrl (CollectionAdapter adapter)
    {
    	return adapter.url;
    }

    
}
