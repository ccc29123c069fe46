/*
 * Keeps an optional empty view in step with the adapter's item count: visible when there is no
 * adapter or it holds zero items, gone otherwise. An observer registered on the current adapter
 * rechecks the count after full changes, insertions and removals. Setting either the empty view or
 * the adapter rechecks at once, so the two can be set in any order.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view while its adapter holds no items and hides it otherwise.
 * Java, so that Kotlin callers can use both {@code emptyView = v} and {@code setEmptyView(v)}.
 */
public class EmptyStateRecyclerView extends RecyclerView {
    /**
     * Null until set; while it is null, every update does nothing.
     */
    private View emptyView;

    /**
     * Range changes and moves leave the item count as it is, so only these three callbacks trigger
     * a recheck.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * Only the two-argument constructor that layout inflation uses is declared.
     */
    public EmptyStateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Checks at once, so an empty view set after the adapter starts in the right state.
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the outgoing adapter first, so it stops updating this view once it is
        // replaced.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        // A null adapter registers nothing, and the check below then shows the empty view.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            // For example, an adapter holding 0 items makes the empty view VISIBLE, and one
            // holding 3 makes it GONE.
            emptyView.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
