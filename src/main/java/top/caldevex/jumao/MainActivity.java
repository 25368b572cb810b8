/*
 * Home screen: it inflates the layout, links a tab strip to a pager of fragments, and attaches
 * click listeners to the collection, search and setting icons. On first launch, when no SwitchBean
 * row with mark 20 exists, it stores that row and shows a disclaimer that can only be closed
 * through its button. It then queues an UpdateChecker on the application's shared TaskExecutor.
 * The version and update fields, with their static accessors, hold update data for other classes
 * to read and write. Back must be pressed twice within two seconds to finish the activity and end
 * the process.
 */
package top.caldevex.jumao;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.List;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import org.litepal.Operator;
import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.anime.ui.TabPagerAdapter;
import app.home.CloseDialogListener;
import app.home.CollectionClickListener;
import app.home.SearchClickListener;
import app.home.SettingClickListener;
import app.home.UpdateChecker;
import top.caldevex.jumao.Bean.SwitchBean;
import top.caldevex.jumao.Util.Utils;

public class MainActivity extends AppCompatActivity {

    public ImageView settingButton;
    public ImageView searchButton;
    public ImageView collectButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always falls outside the two-second window.
     */
    public long lastBackPressTime;


    /**
     * Update information that this class never fills in itself; it is only set and read through
     * the static accessors below.
     */
    public String versionText;
    public String updateNotes;
    public String updateUrl;
    public Double remoteVersion;
    public Double localVersion;
    /**
     * Each static setter stores the value on the given activity and returns that same value, so a
     * call can sit inside a larger expression.
     */
    public static Double setRemoteVersion(MainActivity main,Double remoteVersion){
        main.remoteVersion = remoteVersion;
        return remoteVersion;
    }
    public static String getVersionText(MainActivity main) {
        return main.versionText;
    }
    public static String setVersionText(MainActivity main,String versionText){
        main.versionText = versionText;
        return versionText;
    }
    public static Double setLocalVersion(MainActivity main,Double localVersion){
        main.localVersion = localVersion;
        return localVersion;
    }public static String getUpdateNotes(MainActivity main) {
        return main.updateNotes;
    }
    public static String setUpdateNotes(MainActivity main,String updateNotes){
        main.updateNotes = updateNotes;
        return updateNotes;
    }public static String getUpdateUrl(MainActivity main) {
        return main.updateUrl;
    }
    public static String setUpdateUrl(MainActivity main,String updateUrl){
        main.updateUrl = updateUrl;
        return updateUrl;
    }
    public static Double getRemoteVersion(MainActivity main) {
        return main.remoteVersion;
    }
    public static Double getLocalVersion(MainActivity main) {
        return main.localVersion;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.getSwitchMark();
        // Initialises the analytics SDK with an app key, a channel string and the phone device
        // type before the listeners and the update task start.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "gfl", UMConfigure.DEVICE_TYPE_PHONE, null);
        searchButton = (ImageView) findViewById(R.id.iv_main_search);
        collectButton = (ImageView)findViewById(R.id.iv_colle);
        settingButton = (ImageView) findViewById(R.id.iv_setting);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Pager fragments come from TabPagerAdapter through the support fragment manager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // This must follow setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

//        创建首次免责声明

        List<SwitchBean> switchBean = Operator
                .where("mark = ?","20")
                .find(SwitchBean.class);
        // No mark 20 row means the disclaimer has not been shown yet. The row is saved before the
        // dialog appears, so the dialog shows only once even if the app is closed while it is
        // open.
        if(switchBean.size()<1){

            SwitchBean switchBean1 = new SwitchBean();
            switchBean1.setMark(20);
            switchBean1.save();
            String disPoint="橘猫影视不提供任何视听上传服务，所有内容均来自视频分享站点所提供的公开引用资源，所有视频及图文版权均归原作者及其网站所有。橘猫影视不存储、不修改视频数据流，也不经由服务器中转或存储。\n" +
                    "\n" +
                    "橘猫影视只是一个网页爬虫工具，常用于拥有老旧视频资源网站的视频地址抓取和播放，如果抓取的相关资源有侵权行为，请自行联系相关网站删除侵权资源。因为橘猫影视不存储任何视频内容，软件内任何视频内容均与橘猫影视无关，版权问题请联系第三方网站解决。\n" +
                    "\n" +
                    "任何单位或个人认为通过橘猫影视抓取的第三方网页内容可能涉嫌侵犯其信息网络传播权， 应该及时向橘猫影视提出书面权力通知，并提供身份证明、权属证明及详细侵权情况证明。 橘猫影视在收到上述法律文件后，将会依法尽快断开相关链接内容。\n" +
                    "\n" +
                    "橘猫影视仅用于开发测试，供开发者个人调试研究使用，请测试使用后在24小时内卸载删除！\n";
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("免责声明");
            builder.setMessage(disPoint);
            CloseDialogListener closeListener = new CloseDialogListener(MainActivity.this);
            builder.setPositiveButton("确定", closeListener);
            // The dialog is not cancelable, so it can only be dismissed through the confirm button
            // handled by CloseDialogListener.
            builder.setCancelable(false);
            builder.show();
        }


        //收藏按键监听
        collectButton.setOnClickListener(new CollectionClickListener(this));
        //搜索按键监听
        searchButton.setOnClickListener(new SearchClickListener(this));
        //设置按键监听
        settingButton.setOnClickListener(new SettingClickListener(this));
        //开始检测更新
        TaskExecutor updateDownloader = MyApplication.getInstance().getDownloader();
        // The task name and callback are assigned through next() before execute queues the
        // UpdateChecker, which receives this activity.
        updateDownloader.next().name = "检测更新数据";
        updateDownloader.next().callback = new EmptyCallback();
        updateDownloader.execute(new UpdateChecker(this));

    }

    /**
     * 重写m的onKeyDown
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10,000 ms shows the hint and records the time. A second press at
            // 11,500 ms is 1,500 ms later, inside the window, and exits. A press at 12,500 ms
            // would be 2,500 ms later and would show the hint again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Utils.toast(this, "再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // finish alone would leave the process running; System.exit ends it right after.
                System.exit(0);
            }
            // Back is consumed in both branches, so the default back handling never runs here.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Another component can bring this activity forward with an "exit" extra set to true,
            // which closes the app the same way as the double back press.
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                this.finish();
                System.exit(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session tracking is paused and resumed together with the activity.
        MobclickAgent.onPause(MainActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(MainActivity.this);
    }

}
