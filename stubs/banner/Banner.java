/*
 * Cycles through the images, showing index (current + 1) modulo the image count every 3000 ms.
 * start restarts at image 0 and removes any cycle already posted. A title is shown only where one
 * exists at that index, so a shorter titles list leaves the later images with a blank title. A tap
 * with no images does nothing.
 */
package banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import top.caldevex.jumao.Util.Utils;

/**
 * Stand-in for the banner library's view (not served): shows each image with its title in turn,
 * moving on every few seconds, and tells its listener the position tapped. Images load through the
 * app's own loader, Utils.
 */
public class Banner extends FrameLayout {
    private static final long DELAY = 3000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ImageView imageView;
    private final TextView titleView;
    private List images = new ArrayList();
    private List titles = new ArrayList();
    private OnItemClickListener listener;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x80000000);
        titleView.setPadding(24, 8, 24, 8);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(view -> {
            if (listener != null && !images.isEmpty()) {
                listener.onItemClick(current);
            }
        });
    }

    public Banner setImages(List images) {
        this.images = images;
        return this;
    }

    public Banner setTitles(List titles) {
        this.titles = titles;
        return this;
    }

    public Banner setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts showing the images. */
    public Banner start() {
        removeCallbacks(next);
        if (!images.isEmpty()) {
            show(0);
            postDelayed(next, DELAY);
        }
        return this;
    }

    private void show(int position) {
        current = position;
        Utils.loadImage(getContext(), (String) images.get(position), imageView);
        titleView.setText(position < titles.size() ? String.valueOf(titles.get(position)) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
