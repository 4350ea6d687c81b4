package com.xk.ddcx.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Implement this interface to add sticky headers to a {@link android.support.v7.widget.RecyclerView}
 * @param <VH> The header ViewHolder type (extended from {@link android.support.v7.widget.RecyclerView.ViewHolder}
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * Creates a new header ViewHolder.
     * @param parent the header's view parent
     * @return a view holder for the created view
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     * @param viewHolder the header view holder
     * @param position the header's item position
     */
    void onBindHeaderViewHolder(VH viewHolder, int position);

    /**
     * Number of items; getHeaderId and onBindHeaderViewHolder are called with positions among
     * them.
     */
    int getItemCount();
}
