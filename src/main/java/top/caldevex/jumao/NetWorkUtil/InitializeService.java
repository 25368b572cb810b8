/*
 * IntentService that handles the "initApplication" action on its worker thread.
 * startInitApplication sends that action. The handler, like the onCreate and onStartCommand
 * overrides, only writes a log line.
 */
package top.caldevex.jumao.NetWorkUtil;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

@SuppressLint("Registered")
public class InitializeService extends IntentService {



    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent or any other action is ignored.
            if ("initApplication".equals(action)) {
                initDgRules();
            }
        }
    }
    private void initDgRules() {
        Log.e("初始化","initApplication");
    }

    public InitializeService() {
        // The name passed to super labels the service's worker thread.
        super("InitializeService");
    }

    /**
     * 开始执行的方法
     */
    public static void startInitApplication(Context context) {

        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction("initApplication");
        // startService delivers the intent to onHandleIntent off the main thread.
        context.startService(intent);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("初始化","onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("初始化","onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
