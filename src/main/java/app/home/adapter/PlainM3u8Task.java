/*
 * Worker runnable for mode 1 that downloads the clicked episode's page, cuts an m3u8 address out
 * at a "url=https" marker, stores it on the SharpnessAdapter and posts PlayVideoAfterParse to the
 * clicked card. Unlike the JSON task, an extraction failure falls into the outer catch and is only
 * logged.
 */
package app.home.adapter;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;


public class PlainM3u8Task implements Runnable 
{
	// -------------------------- 变量 ---------------------------
	public final SharpnessClickListener owner;

	public PlainM3u8Task (SharpnessClickListener clickListener)
	{
		owner = clickListener;
	}

	// -------------------------- 方法 ---------------------------
	// 重写的线程运行接口方法
	@Override
	public void run()
	{
		Call call;
		try 
		{
			OkHttpClient httpClient = new OkHttpClient ();
			Request.Builder builder = new Request.Builder ();
			// 用集合中的url访问服务器
			builder.url (Route.of(owner.item.value));
			// 设置请求头
			builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
			builder.get ();
			call = httpClient.newCall (builder.build ());
		} 
		catch (Exception e) 
		{
			// 输出错误信息 
			Log.e ("------解析M3U8------ ", "连接失败");
			e.printStackTrace ();
			return;
		}
		//执行请求得到响应 
		try 
		{
			Response body = call.execute ();
			if (body.isSuccessful ())
			{
				SharpnessAdapter.setUrl(owner.adapter, body.body().string());
				SharpnessAdapter.setUrl(owner.adapter, SharpnessAdapter.getUrl(owner.adapter).substring(SharpnessAdapter.getUrl(owner.adapter).indexOf("url=https"), SharpnessAdapter.getUrl(owner.adapter).indexOf(".m3u8")));
				SharpnessAdapter.setUrl(owner.adapter, SharpnessAdapter.getUrl(owner.adapter).replace("url=https", "https"));
				SharpnessAdapter.setUrl(owner.adapter, SharpnessAdapter.getUrl(owner.adapter)+".m3u8");
				Log.e("-----------------", SharpnessAdapter.getUrl(owner.adapter));
				// post hands the screen launch to the card's UI thread, because this run executes
				// on the executor's thread.
				owner.card.post (new PlayVideoAfterParse (this));
			}
			
		}
		catch (Exception e) 
		{
			// 输出错误信息 
			Log.e ("------解析M3U8------ ", "连接失败");
			e.printStackTrace ();
		}
	}

}
