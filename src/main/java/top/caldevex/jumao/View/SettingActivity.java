/*
 * Settings screen. onCreate reads the current source mode from MyApplication, shows the app
 * version and a label for that mode, and attaches a click listener to each row. Each listener
 * receives the activity and reaches mode, choice and modeView through the static accessors.
 * joinQqGroup opens a group link built from a given key.
 */
package top.caldevex.jumao.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.anime.ui.CopyKeyClickListener;
import app.anime.ui.DisclaimerClickListener;
import app.anime.ui.ModeSwitchClickListener;
import app.anime.ui.OpenQqClickListener;
import app.anime.ui.TabPagerAdapter;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.Utils;

public class SettingActivity extends AppCompatActivity {//设置页面处理逻辑
    public TextView qqView;
    public TextView disclaimerView;
    public TextView versionView;
    public TextView modeView;
    public TextView feedbackView;

    //视频的模式
    public int mode;

    /**
     * Written and read only through setChoice and getChoice. onCreate leaves it at 0.
     */
    public int choice;//选择的模式标记

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        mode = MyApplication.getSwitchMark();//获得当前页面的切换选择模式

        qqView = findViewById(R.id.tv_qq);//QQ群
        disclaimerView = findViewById(R.id.tv_ab_mzsm);//免责声明
        versionView = findViewById(R.id.tv_ab_bb1);//版本
        modeView = findViewById(R.id.tv_ab_zy1);//主要影视
        feedbackView = findViewById(R.id.tv_ab_fk);//反馈内容


        new TabPagerAdapter(getSupportFragmentManager());

        qqView.setOnClickListener(new CopyKeyClickListener(this));//Q群点击监听
        versionView.setText(Utils.versionName(this));//设置版本号
        //主要影视
        if (mode == 1) {
            // Only mode 1 gets this label. Every other value, including 0, shows the second label.
            modeView.setText("日常电影模式");
        } else {
            modeView.setText("美剧模式");
        }
        modeView.setOnClickListener(new ModeSwitchClickListener(this));//模式切换点击
        feedbackView.setOnClickListener(new OpenQqClickListener(this));//反馈内容点击监听
        disclaimerView.setOnClickListener(new DisclaimerClickListener(this));//免责声明点击监听
    }

    public static int getMode(SettingActivity activity) {
        return activity.mode;
    }

    public static int setChoice(SettingActivity activity, int choice) {
        activity.choice = choice;
        return choice;
    }

    public static boolean startJoinQqGroup(SettingActivity activity, String key) {
        return activity.joinQqGroup(key);
    }

    public static int getChoice(SettingActivity activity) {
        return activity.choice;
    }

    public static TextView getModeView(SettingActivity activity) {
        return activity.modeView;
    }

    //弹出意图跳转到QQ群聊界面
    public final boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        // The key is added unescaped to the end of an inner address that is already
        // percent-encoded, so it must not contain characters that need escaping.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            Utils.toast(this, "您未安装QQ");
            return false;
        }
    }

}
