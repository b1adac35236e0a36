/*
 * Adds item clicks to a RecyclerView. Every child that gets attached receives the same click
 * listener, and that listener passes the child's adapter position and view to whatever
 * OnItemClickListener is set. Call addTo first, then setOnItemClickListener; clicks before a
 * listener is set are dropped.
 */
package topin.app.name.art;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is read at click time, so setting it after children are attached still
            // covers them.
            if (mOnItemClickListener != null) {
                // In the library, getChildAdapterPosition gives -1 for a child that no longer maps
                // to an item, so a listener should check the position before using it.
                mOnItemClickListener.onItemClicked(mRecyclerView, mRecyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    /**
     * Returns this so the call can be chained onto addTo.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
