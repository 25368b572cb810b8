package app.home;

import android.util.Log;

import e.C;
import e.E;
import e.F;
import e.I;

import top.caldevex.jumao.MainActivity;

/**
 * Runs off the main thread. It fills MainActivity's texts and values from one remote document,
 * then posts the update dialog.
 */
public class UpdateChecker implements Runnable
{
	// ------------------------- 成员变量 ---------------------------
	public final MainActivity activity;

	// ------------------------- 成员方法 ---------------------------
	// 重写的线程运行方法
	@Override
	public void  run ()
	{
		e.i call;
		try
		{
			C httpClient = new C ();
			F.a_2 builder = new F.a_2 ();
			builder.a ("https://updates.example/codes/latest/raw?blob_name=gistfile1.txt");
			builder.b ();
			call = httpClient.a (builder.a ());
		}
		catch (Exception e) 
		{
			Log.e ("------检测更新------ ", "连接失败");
			e.printStackTrace ();
			return;
		}
		E res = (E) call;
		// 执行请求得到响应
		try
		{
			I body = res.a ();
			// 响应码检测
			if (body.h ()) 
			{
				String result = body.g.k();
				// Each value sits between a pair of marks. subSequence keeps the opening mark, and
				// the next line strips it. For example, 【1.5】 gives 【1.5 and then 1.5. A missing
				// mark makes indexOf return -1, which throws and is caught below.
				MainActivity.setKeywordText(activity,result.subSequence (result.indexOf("【"), result.indexOf("】")).toString());
				MainActivity.setKeywordText(activity,MainActivity.getKeywordText(activity).replace("【",""));
				MainActivity.setSortText(activity,result.subSequence (result.indexOf("『"), result.indexOf("』")).toString());
				MainActivity.setSortText(activity,MainActivity.getSortText(activity).replace("『",""));
				MainActivity.setFilterText(activity,result.subSequence (result.indexOf("「"), result.indexOf("」")).toString());
				MainActivity.setFilterText(activity,MainActivity.getFilterText(activity).replace("「",""));
				// The keyword text must parse as a double, or the dialog is never posted.
				MainActivity.setMinValue(activity,Double.valueOf(MainActivity.getKeywordText(activity)));
				MainActivity.setMaxValue(activity, Double.valueOf(a.b.g.a.C.a(activity)));
				// 运行主线程弹出更新对话框
				activity.runOnUiThread (new UpdateDialogTask (this));
			}
			
		}
		catch (Exception e) 
		{
			Log.e ("------检测更新------ ", "连接失败");
			e.printStackTrace ();
		}
		
	}
	
	public UpdateChecker (MainActivity mainActivity)
	{
		activity = mainActivity;
	}
	
}
