/*
 * Runnable that leaves the start screen for the main one: it launches MainActivity, sets the
 * out/in animation and then finishes StartActivity, so back navigation does not return to it.
 */
package app.home;

import android.content.Intent;

import top.caldevex.jumao.MainActivity;
import top.caldevex.jumao.R;
import top.caldevex.jumao.StartActivity;

public class StartToMainTask implements Runnable 
{
    public final StartActivity activity;

    public StartToMainTask (StartActivity startActivity)
    {
        activity = startActivity;
    }

    // ------------------------- 成员方法 ---------------------------
    // 重写线程的运行方法
    @Override
    public void run() 
    {
        // 创建页面跳转Intent,启动主页面
        Intent intent = new Intent (activity, MainActivity.class);
            // The animation is set right after the start request, which is when Android applies
            // it; finish() then removes the start screen from the back stack.
            activity.startActivity (intent);
        // 播放跳转动画
        activity.overridePendingTransition (R.anim.out, R.anim.in);
        // 关闭此页面
        activity.finish ();
    }
    
}
