/*
 * Background runnable that fetches a release text, pulls the version, notes and download address
 * out of bracket-marked sections, stores them on MainActivity and then posts UpdateDialogTask to
 * the UI thread. Building the request and executing it sit in separate try blocks, and a failure
 * in either is logged and ends the run, leaving later fields unset. The dialog task is queued only
 * after all three texts and both versions have been stored.
 */
package app.home;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

import top.caldevex.jumao.MainActivity;
import top.caldevex.jumao.Util.Utils;

public class UpdateChecker implements Runnable
{
	// ------------------------- 成员变量 ---------------------------
	public final MainActivity activity;

	// ------------------------- 成员方法 ---------------------------
	// 重写的线程运行方法
	@Override
	public void  run ()
	{
		Call call;
		try
		{
			OkHttpClient httpClient = new OkHttpClient ();
			Request.Builder builder = new Request.Builder ();
			builder.url (Route.of("https://updates.example/codes/latest/raw?blob_name=gistfile1.txt"));
			builder.get ();
			call = httpClient.newCall (builder.build ());
		}
		catch (Exception e) 
		{
			Log.e ("------检测更新------ ", "连接失败");
			e.printStackTrace ();
			return;
		}
		// 执行请求得到响应
		try
		{
			// execute() blocks until the response arrives, so run() has to be on a worker thread,
			// not the UI thread.
			Response body = call.execute ();
			// 响应码检测
			if (body.isSuccessful ()) 
			{
				String result = body.body().string();
				// subSequence keeps the opening marker and drops the closing one, and the next
				// line removes the opener; for a body "v【1.5】" this gives "【1.5" and then "1.5". A
				// missing marker makes indexOf return -1 and throws, which the outer catch logs.
				MainActivity.setVersionText(activity,result.subSequence (result.indexOf("【"), result.indexOf("】")).toString());
				MainActivity.setVersionText(activity,MainActivity.getVersionText(activity).replace("【",""));
				MainActivity.setUpdateNotes(activity,result.subSequence (result.indexOf("『"), result.indexOf("』")).toString());
				MainActivity.setUpdateNotes(activity,MainActivity.getUpdateNotes(activity).replace("『",""));
				MainActivity.setUpdateUrl(activity,result.subSequence (result.indexOf("「"), result.indexOf("」")).toString());
				MainActivity.setUpdateUrl(activity,MainActivity.getUpdateUrl(activity).replace("「",""));
				// Both versions are parsed as doubles, so a version text that is not a plain
				// number throws here and no dialog is queued.
				MainActivity.setRemoteVersion(activity,Double.valueOf(MainActivity.getVersionText(activity)));
				MainActivity.setLocalVersion(activity, Double.valueOf(Utils.versionName(activity)));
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
