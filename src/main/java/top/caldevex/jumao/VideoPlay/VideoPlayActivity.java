/*
 * Full-screen player activity. It reads the "url" and "title" extras from the launching intent and
 * uses a FullScreenVideoView as its whole content view. It attaches a VideoController showing the
 * title and starts playback at once. Playback pauses and resumes with the activity, and the player
 * is released in onDestroy.
 */
package top.caldevex.jumao.VideoPlay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;

import app.home.core.video.FullScreenVideoView;
import app.home.core.video.VideoController;
import top.caldevex.jumao.Util.Utils;

public class VideoPlayActivity extends AppCompatActivity{
    public FullScreenVideoView player;

    public long lastBackPressTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("url");
        String videoTitle = intent.getStringExtra("title");
        player = new FullScreenVideoView(this);
        setContentView(player);
        // The URL is set before start(); a missing extra arrives as null.
        player.setUrl(videoUrl);
        //创建控制器
        BaseVideoController controller = new VideoController(this);
        controller.setTitle(videoTitle);
        player.setVideoController(controller); //设置控制器
        player.start(); //开始播放
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed.
        player.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses the same two-second double-press window as MainActivity. Unlike MainActivity,
            // only this activity finishes and the process keeps running.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Utils.toast(this, "再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // scanForActivity resolves the activity from this context, which here is the
                // activity itself, and finishes it.
                PlayerUtils.scanForActivity(this).finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        player.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();

    }


}
