/* Stand-in for the support library's GridLayoutManager (see RecyclerView): the span count RecyclerView lays its rows out by. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;
    final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        mSpanCount = spanCount;
    }

    /**
     * The orientation is ignored in this stub. The library's GridLayoutManager lays items out
     * along it.
     */
    public void setOrientation(int orientation) {
    }
}
