/*
 * Application subclass that keeps a static reference to itself and builds the shared TaskExecutor
 * with arguments 5, 1, null, priority 10 and a logging callback. It starts InitializeService and
 * initialises the LitePal database. It then inserts a SwitchBean row with mark 2 if none exists.
 */
package top.caldevex.jumao;

import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.Operator;
import tasks.TaskExecutor;

import app.home.core.log.LogCallback;
import top.caldevex.jumao.Bean.SwitchBean;
import top.caldevex.jumao.NetWorkUtil.InitializeService;

public class MyApplication extends LitePalApplication {
    public static MyApplication instance;

    /**
     * Returns the mark of the first SwitchBean row found. The mark 2 row is saved in onCreate
     * before MainActivity can add its mark 20 row.
     */
    public  static int getSwitchMark() {
        SwitchBean switchBean = Operator.findFirst(SwitchBean.class);
        return  switchBean.getMark();

    }

    public TaskExecutor downloader;
    /**
     * Builds the executor lazily with the same settings as onCreate, for callers that ask for it
     * before onCreate has run.
     */
    public TaskExecutor getDownloader() {
        if (downloader == null) {
            TaskExecutor.Builder builder = new TaskExecutor.Builder(5, 1, null);
            builder.priority = 10;
            builder.callback = new LogCallback();
            downloader = builder.build();
        }
        return downloader;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = MyApplication.this;
        TaskExecutor.Builder builder = new TaskExecutor.Builder(5, 1, null);
        builder.priority = 10;
        builder.callback = new LogCallback();
        downloader = builder.build();

        InitializeService.startInitApplication(this);
        // The database is initialised and opened before the query below reads SwitchBean rows.
        Operator.initialize(this);
        Operator.getDatabase();
        List<SwitchBean> switchBean2 = Operator
                .where("mark = ?","2")
                .find(SwitchBean.class);
        // Saves only when no mark 2 row exists, so repeated launches keep a single such row.
        if(switchBean2.size()<1){

            SwitchBean switchBean3_correct = new SwitchBean();
            switchBean3_correct.setMark(2);
            switchBean3_correct.save();
        }




    }



    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }






}
