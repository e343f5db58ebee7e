/*
 * Lays out RecyclerView children in a vertically scrolling grid of fixed-height rows, where each
 * item covers a block of columns and rows. onLayoutChildren first packs every adapter position
 * into itemSpans and records in rowStarts the first position touching each row. It then attaches
 * bands of rows with layoutRow, starting from the first visible row. A band is a run of rows
 * sharing one start position, so an item spanning several rows is attached and recycled with its
 * band. scrollVerticallyBy attaches a band at the leading edge and recycles one at the trailing
 * edge while shifting the children.
 */
package com.tellabex.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import app.background.SpannedGridStyleable;
import app.ui.views.GridConfig;
import app.util2.ItemSpan;
import app.util2.SpanSize;
import app.util2.SpannedLayoutParams;

import java.util.ArrayList;

public class SpannedGridLayoutManager extends LayoutManager {
    /**
     * Uses three columns with 1:1 cells for the given GridConfig, overriding the defaults assigned
     * first.
     */
    public SpannedGridLayoutManager(GridConfig gridConfig) {
        this.spanCount = 1;
        this.aspectRatio = 1.0f;
        this.decorRect = new Rect();
        this.gridConfig = gridConfig;
        this.spanCount = 3;
        this.aspectRatio = 1.0f;
        setAutoMeasureEnabled(true);
    }

    @Keep
    public SpannedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.spanCount = 1;
        this.aspectRatio = 1.0f;
        this.decorRect = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, SpannedGridStyleable.ATTRS, defStyleAttr, defStyleRes);

        this.spanCount = a.getInt(2, 1);

        // Aspect ratio is given as "width:height"
        String aspectRatioString = a.getString(1);
        if (aspectRatioString != null) {
            // Code 58 is ':'. The colon must exist and must not be the last character, so "4:" and
            // "3" are rejected here.
            int divIndex = aspectRatioString.indexOf(58);
            if (divIndex >= 0 && divIndex < aspectRatioString.length() - 1) {
                String widthString = aspectRatioString.substring(0, divIndex);
                String heightString = aspectRatioString.substring(divIndex + 1);
                if (widthString.length() > 0 && heightString.length() > 0) {
                    boolean valid = false;
                    try {
                        float width = Float.parseFloat(widthString);
                        float height = Float.parseFloat(heightString);
                        if (width > 0.0f && height > 0.0f) {
                            // "16:9" gives about 1.78, which makes cells wider than they are tall.
                            // A zero or negative part leaves valid false.
                            this.aspectRatio = Math.abs(width / height);
                            valid = true;
                        }
                    } catch (NumberFormatException e) {
                        valid = false;
                    }

                    if (valid) {
                        a.getInt(0, 1);
                        a.recycle();

                        setAutoMeasureEnabled(true);
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("Could not parse aspect ratio: '" + aspectRatioString + "'");
    }

    /**
     * Indexed by grid row, holding the adapter position of the first item in that row. A row
     * covered by a taller item holds the start position of the row where that item begins.
     */
    public ArrayList<Integer> rowStarts;
    /**
     * Maps each position to its row, row span, column and column span, and is rebuilt on each
     * onLayoutChildren.
     */
    public SparseArray<ItemSpan> itemSpans;
    public int totalRowCount;
    /**
     * Going by use, firstVisibleItem and lastVisibleItem hold grid row indices, and
     * firstVisibleRow and lastVisibleRow hold adapter positions. lastVisibleItem can be -1.
     */
    public int firstVisibleItem;
    public int lastVisibleItem;
    public int firstVisibleRow;
    public int lastVisibleRow;
    public int cellHeight;
    /**
     * Holds spanCount + 1 x-coordinates, so column c runs from columnOffsets[c] to columnOffsets[c
     * + 1].
     */
    public int[] columnOffsets;
    /**
     * When set, the next onLayoutChildren places row firstVisibleItem at the top instead of
     * keeping the current scroll.
     */
    public boolean scrollPending;
    public GridConfig gridConfig;
    public int spanCount;
    public float aspectRatio;
    public final Rect decorRect;

    @Override
    public final boolean checkLayoutParams(LayoutParams layoutParams) {
        // Only SpannedLayoutParams pass, because layoutRow casts every child's params to that
        // type.
        return layoutParams instanceof SpannedLayoutParams;
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new SpannedLayoutParams();
    }

    @Override
    public final LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new SpannedLayoutParams(context, attrs);
    }

    @Override
    public final LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new SpannedLayoutParams((ViewGroup.MarginLayoutParams)lp) : new SpannedLayoutParams(lp);
    }

    @Override
    public final View findViewByPosition(int position) {
        // Attached children stay in adapter order from firstVisibleRow, so the child index is the
        // position minus firstVisibleRow. Positions outside that range give null.
        if (position >= this.firstVisibleRow && position <= this.lastVisibleRow) {
            return this.getChildAt(position - this.firstVisibleRow);
        }
        return null;
    }

    @Override
    public final int scrollVerticallyBy(int dy, Recycler recycler, State state) {
        // Returns the distance actually scrolled, which may be clamped below dy, and returns 0
        // when nothing is attached.
        if (getChildCount() != 0 && dy != 0) {
            View topView = getChildAt(0);
            int top = topView.getTop() - getTopDecorationHeight(topView);
            int availableSpace;
            if (dy < 0) {
                // At row 0, dy is clamped so content stops at the top padding: padding 10 and top
                // -30 give availableSpace 40, so dy -100 becomes -40.
                if (this.firstVisibleItem == 0) {
                    availableSpace = this.getPaddingTop() - top;
                    dy = Math.max(dy, -availableSpace);
                }

                // When the move opens a gap at the top, the previous band is attached. top -
                // firstVisibleItem * cellHeight is where row 0 would sit, because layoutRow adds
                // span.row * cellHeight itself.
                if (top - dy >= 0 && this.firstVisibleItem - 1 >= 0) {
                    this.layoutRow(this.firstVisibleItem - 1, top - this.firstVisibleItem * this.cellHeight, recycler, state);
                }
                View lastView = this.getChildAt(this.getRowStartIndex(this.lastVisibleItem) - this.firstVisibleRow);
                // Recycles the last band once its first child would sit wholly below the view.
                if (lastView.getTop() - getTopDecorationHeight(lastView) - dy > this.getHeight()) {
                    this.recycleRow(this.lastVisibleItem, recycler, state);
                }
            } else {
                View bottomView = this.getChildAt(this.getChildCount() - 1);
                int bottom = bottomView.getBottom() + getBottomDecorationHeight(bottomView);
                availableSpace = bottom;
                // Once the last position is attached, dy is limited to the overhang past the
                // bottom padding, and never below 0: bottom 1100, height 1000 and padding 20 allow
                // at most 120.
                if (this.lastVisibleRow == this.getItemCount() - 1) {
                    availableSpace = this.getHeight();
                    availableSpace = bottom - availableSpace + this.getPaddingBottom();
                    dy = Math.min(dy, Math.max(availableSpace, 0));
                }
                availableSpace = bottom;
                if (bottom - dy < this.getHeight()) {
                    availableSpace = bottom;
                    if (this.lastVisibleItem >= 0) {
                        availableSpace = bottom;
                        if (this.lastVisibleItem + 1 < rowStarts.size()) {
                            this.layoutRow(this.lastVisibleItem + 1, top - this.firstVisibleItem * this.cellHeight, recycler, state);
                            availableSpace = bottom;
                        }
                    }
                }
                // Looks at the last child of the first band, and recycles that band once the
                // child's bottom would pass above 0.
                View firstView = getChildAt(this.getRowEndIndex(this.firstVisibleItem, state) - this.firstVisibleRow);
                availableSpace = firstView.getBottom() + getBottomDecorationHeight(firstView);
                if (availableSpace - dy < 0) {
                    recycleRow(this.firstVisibleItem, recycler, state);
                }
            }
            this.offsetChildrenVertical(-dy);
            return dy;
        } else {
            return 0;
        }
    }

    @Override
    public final int computeVerticalScrollOffset(State state) {
        if (this.getChildCount() == 0) {
            return 0;
        } else {
            int topPadding = this.getPaddingTop();
            // Adds the pixel position of the first visible row, plus padding, to how far the first
            // child sits above that row: row 4, cellHeight 200, padding 10 and child top -50 give
            // 860.
            int absoluteTop = this.firstVisibleItem * this.cellHeight + topPadding;
            int scrolledOffset = absoluteTop;
            View firstChild = this.getChildAt(0);
            return scrolledOffset - (firstChild.getTop() - getTopDecorationHeight(firstChild));
        }
    }

    @Override
    public final int computeVerticalScrollExtent(State state) {
        return this.getHeight();
    }

    @Override
    public final int computeVerticalScrollRange(State state) {
        // Total rows times cellHeight plus both paddings. It is 0 until the first layout builds
        // rowStarts.
        return rowStarts == null ? 0 : this.getPaddingBottom() + (rowStarts.size() * this.cellHeight + this.getPaddingTop());
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        int target = position >= this.getItemCount() ? this.getItemCount() - 1 : position;
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Up or down by the rows between the first visible row and the target's row
                return new PointF(0, getRowOfItem(targetPosition) - firstVisibleItem);
            }
        };
        scroller.setTargetPosition(target);
        this.startSmoothScroll(scroller);
    }

    @Override
    public final void scrollToPosition(int position) {
        // Depends on itemSpans from an earlier layout, because getRowOfItem reads it.
        // updateVisibleRange keeps the target row from starting past the last screen.
        int target = position >= this.getItemCount() ? this.getItemCount() - 1 : position;
        this.firstVisibleItem = this.getRowOfItem(target);
        this.updateVisibleRange();
        this.scrollPending = true;
        this.removeAllViews();
        this.requestLayout();
    }

    @Override
    public final void onLayoutChildren(Recycler recycler, State state) {
        int availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        // Integer division already floors: width 1080 over 3 spans gives 360, and with aspectRatio
        // 1.5 the cell height is 240.
        int cellWidth = (int) Math.floor(availableWidth / this.spanCount);
        this.cellHeight = (int) Math.floor(1.0F / this.aspectRatio * cellWidth);

        // Column offsets, spreading the remainder of the width over the columns
        this.columnOffsets = new int[this.spanCount + 1];
        int totalWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int offset = this.getPaddingLeft();
        this.columnOffsets[0] = offset;
        int baseWidth = totalWidth / this.spanCount;
        int remainder = totalWidth % this.spanCount;
        int accumulated = 0;
        // Spreads the leftover pixels so the last offset lands exactly on the right padding: width
        // 1000 with 3 spans gives offsets 0, 333, 666, 1000.
        for (int i = 1; i <= this.spanCount; i++) {
            accumulated += remainder;
            int columnWidth;
            if (accumulated > 0 && this.spanCount - accumulated < remainder) {
                columnWidth = baseWidth + 1;
                accumulated -= this.spanCount;
            } else {
                columnWidth = baseWidth;
            }
            offset += columnWidth;
            this.columnOffsets[i] = offset;
        }

        int itemCount = state.getItemCount();
        this.itemSpans = new SparseArray<>(itemCount);
        this.rowStarts = new ArrayList<>();
        this.addRowStart(0, 0);
        // First free row of every column
        int[] columnTracker = new int[this.spanCount];
        int column = 0;
        int row = 0;
        for (int position = 0; position < itemCount; position++) {
            // The converted value picks the span. -1 reuses the spans on the attached child at
            // this position, or SpanSize.DEFAULT if there is none. 0, 9 and 13 get 2x2, and any
            // other value gets 1x1.
            int type = recycler.convertPreLayoutPositionToPostLayout(position);
            SpanSize spanSize;
            if (type == -1) {
                spanSize = SpanSize.DEFAULT;
                for (int childIndex = 0; childIndex < this.getChildCount(); childIndex++) {
                    View child = this.getChildAt(childIndex);
                    if (position == getPosition(child)) {
                        SpannedLayoutParams lp = (SpannedLayoutParams) child.getLayoutParams();
                        spanSize = new SpanSize(lp.columnSpan, lp.rowSpan);
                        break;
                    }
                }
            } else if (type != 0 && type != 9 && type != 13) {
                spanSize = new SpanSize(1, 1);
            } else {
                spanSize = new SpanSize(2, 2);
            }

            // Without this clamp, an item wider than spanCount would never fit a row and the
            // search below would not end.
            if (spanSize.width > this.spanCount) {
                spanSize.width = this.spanCount;
            }

            // Find the first column in the current row that is free, moving to a new row when the item does not fit
            boolean newRow = false;
            // Example with 3 columns: a 2x2 item 0 fills rows 0-1 in columns 0-1, and item 1 takes
            // row 0, column 2. Item 2 wraps to row 1, skips the columns held by item 0 and lands
            // in column 2. Item 3 opens row 2.
            if (spanSize.width + column > this.spanCount) {
                row++;
                this.addRowStart(row, position);
                newRow = true;
            }
            while (true) {
                if (newRow) {
                    column = 0;
                    newRow = false;
                    continue;
                }
                if (columnTracker[column] <= row) {
                    break;
                }
                column++;
                if (spanSize.width + column > this.spanCount) {
                    row++;
                    this.addRowStart(row, position);
                    newRow = true;
                }
            }

            int rowSpan = spanSize.height;
            this.itemSpans.put(position, new ItemSpan(row, rowSpan, column, spanSize.width));
            for (int j = 0; j < spanSize.width; j++) {
                // columnTracker holds the first free row of each column.
                columnTracker[column + j] = row + rowSpan;
            }
            // Extra rows of a tall item reuse its row's start position, so the example gives
            // rowStarts [0, 0, 3] and rows 0-1 form one band.
            if (rowSpan > 1) {
                int rowStartIndex = this.getRowStartIndex(row);
                for (int j = 1; j < rowSpan; j++) {
                    this.addRowStart(row + j, rowStartIndex);
                }
            }
            column += spanSize.width;
        }

        this.totalRowCount = columnTracker[0];
        for (int i = 1; i < this.spanCount; i++) {
            int rows = columnTracker[i];
            if (rows > this.totalRowCount) {
                this.totalRowCount = rows;
            }
        }

        if (state.getItemCount() == 0) {
            this.detachAndScrapAttachedViews(recycler);
            this.firstVisibleItem = 0;
            this.updateVisibleRange();
            return;
        }

        int top = this.getPaddingTop();
        // top is the y of grid row 0. After scrollToPosition the target row sits at the top edge.
        // Otherwise the current scroll is kept: row 3, cellHeight 200 and child top -50 give -650.
        if (this.scrollPending) {
            top = -(this.firstVisibleItem * this.cellHeight);
            this.scrollPending = false;
        } else if (this.getChildCount() != 0) {
            View topView = this.getChildAt(0);
            top = topView.getTop() - getTopDecorationHeight(topView) - this.firstVisibleItem * this.cellHeight;
            this.updateVisibleRange();
        }

        this.detachAndScrapAttachedViews(recycler);
        int rowToLayout = this.firstVisibleItem;
        int lastItem = state.getItemCount() - 1;
        if (this.lastVisibleRow == 0 && lastItem == 0) {
            this.layoutRow(rowToLayout, top, recycler, state);
            rowToLayout = this.getNextRowStart(rowToLayout);
        }
        // Attaches band after band until the last position is placed, whatever the view height.
        // The branch above covers a single item, which this loop would skip.
        while (this.lastVisibleRow < lastItem) {
            this.layoutRow(rowToLayout, top, recycler, state);
            rowToLayout = this.getNextRowStart(rowToLayout);
        }
    }

    @Override
    public final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        this.removeAllViews();
        this.itemSpans = null;
        this.rowStarts = null;
        this.firstVisibleRow = this.firstVisibleItem = 0;
        this.lastVisibleRow = this.lastVisibleItem = 0;
        this.cellHeight = 0;
        this.scrollPending = false;
    }

    /**
     * Attaches, measures and positions each item of the band starting at grid row rowStart. rowTop
     * is the y of row 0, not of this band.
     */
    public final void layoutRow(int rowStart, int rowTop, Recycler recycler, State state) {
        int rowEnd = this.getRowStartIndex(rowStart);
        int rowEnd1 = this.getRowEndIndex(rowStart, state);
        // Bands above the first visible row are inserted from index 0 and others are appended,
        // which keeps children in adapter order.
        int index = rowStart < this.firstVisibleItem ? 0 : this.getChildCount() ;
        boolean addingView = false;

        for(int item = rowEnd; item <= rowEnd1; ++index) {
            View query2 = recycler.getViewForPosition(item);
            SpannedLayoutParams lp = (SpannedLayoutParams) query2.getLayoutParams();

            if (lp.isLayoutInvalid()) {
                addingView = true;
            }

            ItemSpan span = (ItemSpan)this.itemSpans.get(item);
            this.addView(query2, index);

            int right = this.columnOffsets[span.column + span.columnSpan];
            int left = this.columnOffsets[span.column];
            // Width is exactly the item's columns and height is cellHeight times its row span.
            // adjustMeasureSpec then removes margins and decoration insets from each spec.
            left = getChildMeasureSpec(right - left, View.MeasureSpec.EXACTLY, 0, ((SpannedLayoutParams)query2.getLayoutParams()).width, false);
            int cellPosition = this.cellHeight * span.rowSpan;
            cellPosition = getChildMeasureSpec(cellPosition, View.MeasureSpec.EXACTLY, 0, lp.height, true);
            Rect decorRect = this.decorRect;
            this.calculateItemDecorationsForChild(query2, decorRect);
            LayoutParams decoratedParams = (LayoutParams)query2.getLayoutParams();
            query2.measure(this.adjustMeasureSpec(left, decoratedParams.leftMargin + decorRect.left, decoratedParams.rightMargin + decorRect.right), this.adjustMeasureSpec(cellPosition, decoratedParams.topMargin + decorRect.top, decoratedParams.bottomMargin + decorRect.bottom));

            int start = this.columnOffsets[span.column] + ((SpannedLayoutParams)query2.getLayoutParams()).leftMargin;
            int top = span.row * this.cellHeight + rowTop + ((SpannedLayoutParams)query2.getLayoutParams()).topMargin;
            int right2 = getDecoratedMeasuredWidth(query2) + start;
            int bottom = getDecoratedMeasuredHeight(query2) + top;
            Rect insets = decorRect;
            query2.layout(start + insets.left, top + insets.top, right2 - insets.right, bottom - insets.bottom);
            SpannedLayoutParams spanLayoutParams2 = (SpannedLayoutParams) query2.getLayoutParams();
            // The spans are stored on the params so onLayoutChildren can read them back for
            // positions that convert to -1.
            spanLayoutParams2.columnSpan = span.columnSpan;
            spanLayoutParams2.rowSpan = span.rowSpan;
            ++item;
        }

        // Widens the visible range. Below, lastVisibleItem becomes the bottom row of the last
        // item, so an item in row 4 with row span 2 gives 5.
        if (rowEnd < this.firstVisibleRow) {
            this.firstVisibleRow = rowEnd;
            this.firstVisibleItem = this.getRowOfItem(this.firstVisibleRow);
        }

        if (rowEnd1 > this.lastVisibleRow) {
            this.lastVisibleRow = rowEnd1;
            this.lastVisibleItem = rowEnd1 < this.itemSpans.size() ?  ((ItemSpan) this.itemSpans.get(this.lastVisibleRow)).row + -1 + ((ItemSpan)this.itemSpans.get(this.lastVisibleRow)).rowSpan : -1;
        }

        if (addingView) {
            return;
        }
        ItemSpan firstSpan = this.itemSpans.get(rowEnd);
        int lastRow = this.itemSpans.get(rowEnd1).row;
        int firstRow = firstSpan.row;
    }

    public final void updateVisibleRange() {
        // Rows that fit on screen, plus one: height 1000 and cellHeight 240 give ceil(4.17) + 1 =
        // 6.
        int itemCount = (int)Math.ceil((float)getHeight() / (float)this.cellHeight) + 1;
        // Caps the first row at the row of the item starting totalRowCount - 6 rows down, or at 0
        // for a shorter grid.
        int lastVisibleRowIndex = this.totalRowCount < itemCount ? 0 : this.getRowOfItem(this.getRowStartIndex(this.totalRowCount - itemCount));
        if (this.firstVisibleItem > lastVisibleRowIndex) {
            this.firstVisibleItem = lastVisibleRowIndex;
        }

        this.firstVisibleRow = this.getRowStartIndex(this.firstVisibleItem);
        // The last position and row collapse onto the first, and layoutRow grows them again as
        // bands attach.
        this.lastVisibleRow = this.firstVisibleRow;
        this.lastVisibleItem = this.firstVisibleItem;
    }

    public final void recycleRow(int rowStart, Recycler recycler, State state) {
        int rowStartIndex = this.getRowStartIndex(rowStart);
        int rowEndIndex = this.getRowEndIndex(rowStart, state);
        int item = rowEndIndex;

        // Removes children from last to first so the lower child indices stay valid.
        while(item >= rowStartIndex) {
            this.removeAndRecycleViewAt(item - this.firstVisibleRow, recycler);
            --item;
        }

        // Recycling the first band moves the first position just past it. Recycling the last band
        // moves the last position just before it, and lastVisibleItem becomes that item's bottom
        // row, or -1.
        if (rowStart == this.firstVisibleItem) {
            this.firstVisibleRow = rowEndIndex + 1;
            this.firstVisibleItem = this.getRowOfItem(this.firstVisibleRow);
        }

        if (rowStart == this.lastVisibleItem) {
            this.lastVisibleRow = rowStartIndex - 1;
            this.lastVisibleItem = this.lastVisibleRow < this.itemSpans.size() ? this.itemSpans.get(this.lastVisibleRow).row + -1 + this.itemSpans.get(this.lastVisibleRow).rowSpan : -1;
        }

    }

    public final int getRowOfItem(int position) {
        // Returns -1 past the last placed position. The SparseArray size equals the item count
        // because every position is put.
        if (position < this.itemSpans.size()) {
            return this.itemSpans.get(position).row;
        }
        return -1;
    }

    public final int getRowStartIndex(int rowIndex) {
        return (Integer)this.rowStarts.get(rowIndex);
    }

    public final int getRowEndIndex(int rowStart, State state) {
        int nextRowIndex = this.getNextRowStart(rowStart);
        int rowEndIndex;
        // With rowStarts [0, 0, 3], row 0 ends at position 2, and the final band ends at the last
        // item.
        if (nextRowIndex != this.rowStarts.size()) {
            rowEndIndex = this.getRowStartIndex(nextRowIndex);
        } else {
            rowEndIndex = state.getItemCount();
        }

        --rowEndIndex;
        return rowEndIndex;
    }

    public final int getNextRowStart(int rowStart) {
        int currentRowStartIndex = this.getRowStartIndex(rowStart);
        ++rowStart;
        // With [0, 0, 3], row 0 leads to 2 and row 2 leads to 3, which equals the list size.
        while(rowStart < this.rowStarts.size() && this.getRowStartIndex(rowStart) == currentRowStartIndex) {
            ++rowStart;
        }

        return rowStart;
    }

    public final void addRowStart(int row, int itemPosition) {
        // Appends rather than writing index row, so rows must arrive in order with no gaps. A row
        // already recorded keeps its first start position.
        if (this.rowStarts.size() < row + 1) {
            this.rowStarts.add(itemPosition);
        }
    }

    public final int adjustMeasureSpec(int measureSpec, int offset1, int offset2) {
        // EXACTLY 360 with offsets 8 and 8 becomes EXACTLY 344. UNSPECIFIED specs and zero offsets
        // pass through unchanged.
        if (offset1 == 0 && offset2 == 0) {
            return measureSpec;
        } else {
            int mode = View.MeasureSpec.getMode(measureSpec);
            if (mode != View.MeasureSpec.AT_MOST && mode != View.MeasureSpec.EXACTLY) {
                return measureSpec;
            } else {
                int size = View.MeasureSpec.getSize(measureSpec);
                return View.MeasureSpec.makeMeasureSpec(size - offset1 - offset2, mode);
            }
        }
    }
}
