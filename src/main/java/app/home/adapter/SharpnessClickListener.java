/*
 * Picks the m3u8 parsing task for the clicked episode by the adapter's mode and runs it on the
 * app's shared TaskExecutor. Mode 1 runs PlainM3u8Task, mode 2 runs JsonM3u8Task, and any other
 * mode does nothing.
 */
package app.home.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.home.core.model.KeyValue;
import top.caldevex.jumao.MyApplication;

public class SharpnessClickListener implements View.OnClickListener 
{
	// -------------------------- 变量 ---------------------------
	public final SharpnessAdapter adapter;
	public final KeyValue item;
	public final CardView card;

	public SharpnessClickListener (SharpnessAdapter sharpnessAdapter, KeyValue keyValue, CardView cardView)
	{
		adapter = sharpnessAdapter;
		item = keyValue;
		card = cardView;
	}

	// -------------------------- 方法 ---------------------------
	// 重写的控件点击监听方法
	@Override
	public void onClick (View view)
	{
		// 获取异步任务执行器
		TaskExecutor loadTask = MyApplication.getInstance().getDownloader ();
		// 检测开关状态执行的任务
		switch (SharpnessAdapter.getMode (adapter)) 
		{
			case 1:
				// 执行M3U8解析和页面跳转任务
				loadTask = MyApplication.getInstance().getDownloader ();
				// The label and an EmptyCallback are assigned through next() before execute(), and
				// both cases keep this order.
				loadTask.next ().name = "解析M3U8地址数据";
				EmptyCallback cb = new EmptyCallback ();
				loadTask.next ().callback = cb;
				loadTask.execute (new PlainM3u8Task (this));
				break;
			case 2:
				// 执行M3U8解析和页面跳转任务
				loadTask = MyApplication.getInstance().getDownloader ();
				loadTask.next ().name = "解析M3U8地址数据";
				EmptyCallback cbJson = new EmptyCallback ();
				loadTask.next ().callback = cbJson;
				loadTask.execute (new JsonM3u8Task (this));
			// Case 2 has no break and falls into default, which only breaks, so the effect is the
			// same as stopping there.
			default:
				break;	
		}
	}
	
}
