/*
 * Runs on the UI thread after a details fetch: moves the activity's pending episodes into the
 * adapter, empties the pending list and shows the episode count.
 */
package app.anime.ui;

import top.caldevex.jumao.View.DetailsActivity;

public class EpisodeCountUpdater implements Runnable {
    public final DetailsFetchTask owner;

    public EpisodeCountUpdater(DetailsFetchTask host){owner=host;}

    @Override
    public void run() {
        // 进行UI操作
        DetailsActivity.getAdapter(owner.activity).addData(owner.activity.pendingEpisodes);
        // Cleared so a later fetch does not add the same episodes twice.
        owner.activity.pendingEpisodes.clear();
        DetailsActivity.getAdapter(owner.activity).notifyDataSetChanged();
        DetailsActivity.getPlaySourceView(owner.activity).setText("集数(" + DetailsActivity.getEpisodes(owner.activity).size() + ")");
    }
}
