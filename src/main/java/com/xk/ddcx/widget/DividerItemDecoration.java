/*
 * Draws solid-color dividers between RecyclerView children and reserves room for them. The
 * constructor fixes the divider thickness and wraps the color in a ColorDrawable. onDraw picks a
 * row-wise or column-wise pass from the stored orientation. getItemOffsets adds space only in the
 * vertical mode, below each item.
 */
package com.xk.ddcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;


    private Drawable mDivider;

    private int mOrientation;

    private int mDividerHeight;


    public DividerItemDecoration(Context context, int orientation, int deviderHeight,
                                 int deviderColor) {
        mDividerHeight = deviderHeight;
        mDivider = new ColorDrawable(deviderColor);
        // Validation goes through setOrientation, so an unknown orientation already fails at
        // construction with IllegalArgumentException.
        setOrientation(orientation);
    }


    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // no divider after the last child
        final int childCount = parent.getChildCount() - 1;
        // With 5 children on screen the loop runs for i = 0..3. With no children, childCount is -1
        // and nothing is drawn.
        for (int i = 0; i < childCount; i++) {
            // Children of view types 99 and 100 get no divider drawn. getItemOffsets still
            // reserves the divider space below them. Child i shows the item its holder is bound to,
            // which is not item i once the list has scrolled.
            final View child = parent.getChildAt(i);
            if (parent.getChildViewHolder(child).getItemViewType() == 99
                    || parent.getChildViewHolder(child).getItemViewType() == 100) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and follows its current vertical
            // translation, so it moves with animated items. For example, bottom 200, margin 4 and
            // translationY 10.4 give top 214, and a height of 2 gives bottom 216.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + mDividerHeight;
            // The left edge is indented by the child's own left padding, while the right edge
            // stops at the parent's inner right edge.
            mDivider.setBounds(left + child.getPaddingLeft(), top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        // Unlike the vertical pass, every child including the last gets a divider to its right,
        // spanning the parent's padded height.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // Only the bottom gets space, matching the vertical pass that draws just below each
            // child.
            outRect.set(0, 0, 0, mDividerHeight);
        }

    }
}
