/*
 * Passes the qq_group_key string resource to SettingActivity.startJoinQqGroup when the feedback
 * row is tapped.
 */
package app.anime.ui;

import android.view.View;

import top.caldevex.jumao.R;
import top.caldevex.jumao.View.SettingActivity;

/**
 * Feedback row: opens the QQ group.
 */
public class OpenQqClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenQqClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.startJoinQqGroup(activity, activity.getString(R.string.qq_group_key));
    }
}
