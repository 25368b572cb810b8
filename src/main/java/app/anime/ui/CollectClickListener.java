/*
 * Toggles whether the open details page is saved as a favourite, keyed by its url. A saved url is
 * deleted and the icon reset; otherwise a CollectionBean is filled from the activity's poster,
 * name, sharpness and url and stored through LitePal, and the icon and toast report the result.
 */
package app.anime.ui;

import android.view.View;

import org.litepal.Operator;

import top.caldevex.jumao.Bean.CollectionBean;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.Utils;
import top.caldevex.jumao.View.DetailsActivity;

public class CollectClickListener implements View.OnClickListener {
    public final DetailsActivity activity;
    @Override
    public void onClick(View v) {
        // The current state is looked up by url each tap, so the icon follows the database rather
        // than a local flag.
        if (Utils.isCollected(DetailsActivity.getUrl(activity))){
            // Deletes every row with this url, so duplicate saves are removed together.
            Operator.deleteAll(CollectionBean.class,"url = ?", DetailsActivity.getUrl(activity));
            DetailsActivity.getCollectionIcon(activity).setImageResource(R.mipmap.collection);
            Utils.toast(activity,"取消收藏");
        }
        else {
            Operator.getDatabase();
            CollectionBean bean = new CollectionBean();
            bean.setImg(DetailsActivity.getPosterUrl(activity));
            bean.setName(DetailsActivity.getName(activity));
            bean.setSharpness(DetailsActivity.getSharpness(activity));
            bean.setUrl(DetailsActivity.getUrl(activity));
            bean.save();
            if (bean.save()) {
                DetailsActivity.getCollectionIcon(activity).setImageResource(R.mipmap.collection_1);
                Utils.toast(activity, "收藏成功");
            } else {
                Utils.toast(activity, "收藏失败");
            }
        }
    }
    public CollectClickListener(DetailsActivity activity){
        this.activity=activity;
    }
}
