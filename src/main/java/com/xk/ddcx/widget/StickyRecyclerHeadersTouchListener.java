/*
 * Makes sticky headers drawn by a StickyRecyclerHeadersDecoration respond to taps. RecyclerView
 * passes each touch event to onInterceptTouchEvent, which forwards it to a GestureDetector only
 * once a header click listener is set. On a single tap up, the decoration maps the touch point to
 * a header position. The listener then receives that header's view, its position and the adapter's
 * header id. The RecyclerView's adapter must implement StickyRecyclerHeadersAdapter, otherwise
 * getAdapter throws.
 */
package com.xk.ddcx.widget;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener for making the sticky header of a
 * {@link android.support.v7.widget.RecyclerView} clickable.
 */
public class StickyRecyclerHeadersTouchListener extends RecyclerView.SimpleOnItemTouchListener {

	/**
	 * Only single taps lead to a header lookup, answered as the finger lifts so that a tap on a
	 * header is intercepted before the row beneath it takes it.
	 */
	private final GestureDetector mTapDetector;
	private final RecyclerView mRecyclerView;
	private final StickyRecyclerHeadersDecoration mDecor;
	private OnHeaderClickListener mOnHeaderClickListener;

	public interface OnHeaderClickListener {
		void onHeaderClick(View header, int position, long headerId);
	}

	public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView,
			StickyRecyclerHeadersDecoration decor) {
		mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
		mRecyclerView = recyclerView;
		mDecor = decor;
	}
	
	public StickyRecyclerHeadersAdapter getAdapter() {
		if (mRecyclerView.getAdapter() instanceof StickyRecyclerHeadersAdapter) {
			return (StickyRecyclerHeadersAdapter) mRecyclerView.getAdapter();
		} else {
			throw new IllegalStateException("A RecyclerView with "
					+ StickyRecyclerHeadersTouchListener.class.getSimpleName()
					+ " requires a " + StickyRecyclerHeadersAdapter.class.getSimpleName());
		}
	}

	public void setOnHeaderClickListener(
			OnHeaderClickListener onHeaderClickListener) {
		mOnHeaderClickListener = onHeaderClickListener;
	}

	@Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		if (mOnHeaderClickListener != null) {
			// The detector's return value decides interception: it is true only for a tap released
			// on a header, so other gestures pass through to the rows.
			return mTapDetector.onTouchEvent(event);
		}
		return false;
	}

	@Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // do nothing
    }

	private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			final int position = mDecor.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
			// A position of -1 means no header lies under the touch point, and returning false
			// lets the tap reach the item.
			if (position != -1) {
				final View headerView = mDecor.getHeaderView(mRecyclerView, position);
				final long headerId = getAdapter().getHeaderId(position);
				mOnHeaderClickListener.onHeaderClick(headerView, position, headerId);
				return true;
			}
			return false;
		}
	}
}
