/*
 * Worker runnable for mode 2 that downloads the clicked episode's page, extracts an m3u8 address
 * from a JSON-style url field, stores it on the SharpnessAdapter and posts PlayVideoAfterJsonParse
 * to the clicked card. The adapter's url field serves as the working buffer: it first holds the
 * full body, then the cut-down address.
 */
package app.home.adapter;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

import top.caldevex.jumao.Util.Utils;


public class JsonM3u8Task implements Runnable 
{
	// -------------------------- 变量 ---------------------------
	public final SharpnessClickListener owner;

	public JsonM3u8Task (SharpnessClickListener sharpnessClickListener)
	{
		owner = sharpnessClickListener;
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
			// A response without a success status does nothing at all, with no log and no message.
			Response body = call.execute ();
			if (body.isSuccessful ()) 
			{
				// 正常请求
				// 取得网页源码
				SharpnessAdapter.setUrl(owner.adapter, body.body().string ());
				//按照特定字符串找到字符位置 
				try
				{
					SharpnessAdapter.setUrl(owner.adapter, SharpnessAdapter.getUrl(owner.adapter).substring(SharpnessAdapter.getUrl(owner.adapter).indexOf("\"url\":\""), SharpnessAdapter.getUrl(owner.adapter).indexOf(".m3u8")));
					// 按照特定字符串替换字符 
					SharpnessAdapter.setUrl(owner.adapter, SharpnessAdapter.getUrl(owner.adapter).replace("\"url\":\"", "") + ".m3u8");
					// 按照特定字符串替换字符 
					SharpnessAdapter.setUrl(owner.adapter, SharpnessAdapter.getUrl(owner.adapter).replace("\\", ""));
					// 回到主线程启动视频播放
					owner.card.post (new PlayVideoAfterJsonParse (this));
				}
				catch (Exception e)
				{
					// An extraction failure only shows this message, and no player is started.
					Utils.toast(SharpnessAdapter.getContext (owner.adapter), "出现Bug，请联系开发者提供具体剧集名字");
					e.printStackTrace ();
				}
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
