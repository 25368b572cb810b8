/*
 * A GridLayoutManager that adds only the context and span-count constructor; the grids use it with
 * three columns.
 */
package top.caldevex.jumao.Util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grids' layout manager.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
