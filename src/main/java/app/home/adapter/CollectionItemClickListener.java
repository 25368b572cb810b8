/*
 * Click handler for one collection card that checks the saved video's address against the
 * adapter's current mode before opening DetailsActivity with the address and name. On a mismatch
 * it shows a toast naming the other mode instead of opening anything.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import top.caldevex.jumao.Bean.CollectionBean;
import top.caldevex.jumao.Util.Utils;
import top.caldevex.jumao.View.DetailsActivity;

/**
 * Mode 2 accepts only urls containing "meiju", and mode 1 only urls containing "mahuaba". The url
 * is stored on the shared adapter before details open.
 */
public class CollectionItemClickListener implements View.OnClickListener 
{
    // ------------------------- 成员变量 ---------------------------
    public final CollectionAdapter adapter;
    /**
     * Fixed per row, so each card keeps the entry it was bound with.
     */
    public final CollectionBean bean;
    
    public CollectionItemClickListener (CollectionAdapter collectionAdapter, CollectionBean collectionBean)
    {
        adapter = collectionAdapter;
        bean = collectionBean;
    }

    // ------------------------- 成员方法 ---------------------------
    // 重写的控件点击方法
    @Override
    public void onClick (View view) 
    {
    	// 检测是否选择了美剧点击收藏视频
        if (CollectionAdapter.getMode (adapter) == 2 && bean.getUrl ().indexOf ("meiju") != -1) 
    	{
    		// 用以适配美剧网站规则
    		CollectionAdapter.setUrl(adapter, bean.getUrl ().replace ("https://www.meiju.net/new", ""));
    		// 进入详情页面
            openDetails ();
    	}
    	else if (CollectionAdapter.getMode (adapter) == 1 && bean.getUrl ().indexOf ("mahuaba") != -1) 
    	{
    		// 用以适配日常网站规则
    		CollectionAdapter.setUrl(adapter, bean.getUrl ());
    		// 进入详情页面
            openDetails ();
    	}
    	else 
    	{
    		// Any mode other than 1 gets the second message, so a mode 2 mismatch and any unknown
    		// mode both show it.
    		Utils.toast(CollectionAdapter.getContext (adapter),
						 CollectionAdapter.getMode (adapter)  == 1 ? "美剧不能在日常电影模式观看" : "日常电影不能在美剧模式观看");
    	}
    }
    
    /**
     * Must run only after setUrl, because the address is read back from the adapter rather than
     * from the bean; the mode 2 path passes the shortened address, the mode 1 path the full one.
     */
    public final void openDetails ()
    {
    	// 创建页面跳转
        Intent intent = new Intent (CollectionAdapter.getContext (adapter), DetailsActivity.class);
        // 适配器中的线路网址作为参数传过去
        intent.putExtra ("url", CollectionAdapter.getUrl (adapter));
        intent.putExtra ("name", bean.getName ());
        // 页面跳转
        CollectionAdapter.getContext (adapter).startActivity (intent);
    }
    
}
