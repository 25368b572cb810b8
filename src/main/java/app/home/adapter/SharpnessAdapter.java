/*
 * Adapter for episode cards: each row shows the KeyValue key and gets a SharpnessClickListener
 * holding the adapter, the entry and its card. bind refreshes mode from the app switch mark, and
 * the parse tasks use url as shared working space, so the adapter holds the state of the latest
 * click.
 */
package app.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;

import java.util.List;

import quickadapter.QuickAdapter;
import quickadapter.RowHolder;

import app.home.core.model.KeyValue;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;

public class SharpnessAdapter extends QuickAdapter 
{
	// ------------------------- 成员变量 ---------------------------
	public int mode;
	public String url;

	// ------------------------- 成员方法 ---------------------------
	public SharpnessAdapter (int layoutResId, List data)
	{
		super (layoutResId, data);
	}

	// 重写的适配器的帮助填充方法
    @Override
    public void bind (RowHolder helper, Object data)
    {
    	// 视频实体转换
        KeyValue item = (KeyValue) data;
        // 给卡面加载使用模式
        mode = MyApplication.getSwitchMark ();
        // 设置标题 剧集名字
        helper.setText (R.id.tv_sharpnes, item.key);
        // 获取按钮区域给予监听方法实例
        CardView card = (CardView) helper.getView (R.id.card_view);
        // The card is passed in so the background task can post its result through it back onto
        // the UI thread.
        card.setOnClickListener (new SharpnessClickListener (this, item, card));
    }

	// ------------------------- 获取属性和控件的方法 ---------------------------
	public static int getMode (SharpnessAdapter adapter)
    {
    	return adapter.mode;
    }

	/**
	 * Returns its argument so callers can store and use the value in one expression.
	 */
	public static String setUrl (SharpnessAdapter adapter, String url)
    {
    	adapter.url = url;
    	return url;
    }

    public static String getUrl (SharpnessAdapter adapter)
    {
    	return adapter.url;
    }

    public static Context getContext (SharpnessAdapter adapter)
    {
    	return adapter.context;
    }
	
}
