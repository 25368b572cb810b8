/*
 * Shows a single-choice dialog of MODES, tracks the pick in the activity's choice, and on 确定
 * stores it and sends the user back to MainActivity. Choice values are 1-based while MODES and
 * dialog indexes are 0-based.
 */
package app.anime.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.litepal.Operator;

import top.caldevex.jumao.Bean.SwitchBean;
import top.caldevex.jumao.MainActivity;
import top.caldevex.jumao.View.SettingActivity;

/**
 * Mode row: the user picks 日常电影模式 (1) or 美剧模式 (2). The choice is stored as the mark of the
 * first SwitchBean row, which getSwitchMark reads, and the app is closed so that its screens are
 * built again in the new mode.
 */
public class ModeSwitchClickListener implements View.OnClickListener {
    public static final String[] MODES = {"日常电影模式", "美剧模式"};
    public final SettingActivity activity;

    public ModeSwitchClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Choice is reset to the current mode first, so pressing 确定 without a new pick stores the
        // same mode.
        SettingActivity.setChoice(activity, SettingActivity.getMode(activity));
        // The checked item is mode - 1 and each pick stores which + 1; tapping 美剧模式 (index 1) sets
        // choice 2.
        new AlertDialog.Builder(activity)
                .setTitle("切换模式")
                .setSingleChoiceItems(MODES, SettingActivity.getMode(activity) - 1,
                        (dialog, which) -> SettingActivity.setChoice(activity, which + 1))
                .setPositiveButton("确定", (dialog, which) -> store())
                .setNegativeButton("取消", null)
                .show();
    }

    public final void store() {
        // Only the first SwitchBean row carries the mark.
        SwitchBean first = Operator.findFirst(SwitchBean.class);
        first.setMark(SettingActivity.getChoice(activity));
        first.save();
        // choice - 1 indexes MODES, so choice must be 1 or 2.
        SettingActivity.getModeView(activity).setText(MODES[SettingActivity.getChoice(activity) - 1]);
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and removes the activities above it;
        // the exit extra is handed to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("exit", true);
        activity.startActivity(intent);
    }
}
