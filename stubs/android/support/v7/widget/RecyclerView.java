/*
 * Stand-in for the support library's RecyclerView, which no reachable registry serves: the members
 * that this app calls. The items are created and bound through the adapter when the view is
 * measured, and laid out in rows of the grid layout manager's span count.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private Adapter mAdapter;
    private GridLayoutManager mLayout;
    private boolean mItemsChanged;
    private boolean mLayoutFrozen;
    private final List<OnChildAttachStateChangeListener> mListeners = new ArrayList<OnChildAttachStateChangeListener>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutFrozen(boolean frozen) {
        mLayoutFrozen = frozen;
    }

    // As in the library, a frozen RecyclerView eats layout requests.
    @Override
    public void requestLayout() {
        if (!mLayoutFrozen) {
            super.requestLayout();
        }
    }

    public void setLayoutManager(LayoutManager layout) {
        // The library accepts any LayoutManager, but this stub casts to GridLayoutManager and
        // throws ClassCastException for any other manager.
        mLayout = (GridLayoutManager) layout;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mItemsChanged = true;
        requestLayout();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        // The stub returns the child's index. The library reads the position from the child's view
        // holder, which can differ once items scroll or are recycled.
        return indexOfChild(child);
    }

    @Override
    public void onViewAdded(View child) {
        for (OnChildAttachStateChangeListener listener : mListeners) {
            listener.onChildViewAttachedToWindow(child);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stub creates and binds a holder for every item, all with view type 0. The library
        // binds only the items that fit and reuses holders.
        if (mItemsChanged) {
            mItemsChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
                mAdapter.onBindViewHolder(holder, i);
                addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
            }
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = MeasureSpec.makeMeasureSpec(width / spanCount(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cell, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, resolveSize(layoutRows(false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows(true);
    }

    private int spanCount() {
        return mLayout == null ? 1 : mLayout.mSpanCount;
    }

    // Places the children in rows of spanCount(), when place is set; returns the height of the rows.
    private int layoutRows(boolean place) {
        int span = spanCount();
        int top = 0;
        for (int row = 0; row * span < getChildCount(); row++) {
            int height = 0;
            for (int i = row * span; i < Math.min(getChildCount(), row * span + span); i++) {
                View child = getChildAt(i);
                int left = (i - row * span) * child.getMeasuredWidth();
                if (place) {
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                }
                height = Math.max(height, child.getMeasuredHeight());
            }
            top += height;
        }
        return top;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
