/*
 * Fills the details screen from the activity's parsed fields: loads the poster image and sets the
 * classification, plot and region texts. The title and subtitle passed in are shown as given
 * rather than read from the activity. Each view is reached through DetailsActivity's static
 * accessors, so the activity must already hold parsed values and inflated views.
 */
package app.anime.ui;

import top.caldevex.jumao.Util.Utils;
import top.caldevex.jumao.View.DetailsActivity;

public class DetailsBindTask implements Runnable {
    public final DetailsActivity activity;

    public final String title;
    public final String subtitle;

    /**
     * Title and subtitle are kept as final fields and only read when run is called.
     */
    public DetailsBindTask(DetailsActivity activity, String title, String subtitle) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {

        // 加载影片图片
        Utils.loadImage(activity, DetailsActivity.getPosterUrl(activity), DetailsActivity.getPosterView(activity));
        //影片分类
        DetailsActivity.getClassificationView(activity).setText(DetailsActivity.getClassification(activity));
        // 导演
        DetailsActivity.getDirectorView(activity).setText(title);
        DetailsActivity.getLanguageView(activity).setText(DetailsActivity.getDirector(activity));
        // 年份
        DetailsActivity.getTimeView(activity).setText(subtitle);
        // 剧情简介
        DetailsActivity.getPlotView(activity).setText(DetailsActivity.getPlot(activity));
        // 地区
        DetailsActivity.getLoveView(activity).setText(DetailsActivity.getRegion(activity));

    }
}
