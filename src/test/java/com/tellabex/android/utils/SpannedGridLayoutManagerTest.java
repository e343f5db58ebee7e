/*
 * Lays out a RecyclerView with SpannedGridLayoutManager inside a 300 by 600 px FrameLayout and
 * compares each child's bounds with the expected grid. The adapter supplies six empty views and
 * binds nothing, so only the layout manager decides sizes and positions. Measure and layout are
 * called by hand because the views are never attached to a window.
 */
package com.tellabex.android.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.ui.views.GridConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpannedGridLayoutManagerTest {

    /**
     * Three square columns over 300 px: position 0 takes 2x2, the others 1x1. Position 1 fills the
     * third column beside it, position 2 the third column of the next row, and 3 to 5 the row
     * below the big item.
     */
    @Test
    public void bigItemTakesTwoColumnsAndTwoRowsAndTheNextStartsBesideIt() {
        Context context = ApplicationProvider.getApplicationContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new SpannedGridLayoutManager(new GridConfig(5)));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        FrameLayout parent = new FrameLayout(context);
        parent.addView(recyclerView, new FrameLayout.LayoutParams(300, 600));
        // The EXACTLY specs fix the width at 300, so the three columns give 100 px cells. Every
        // expected edge follows from that: position 0 ends at 200 and position 3 starts at a top
        // of 200.
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 600);

        Rect[] expected = {
                new Rect(0, 0, 200, 200),
                new Rect(200, 0, 300, 100),
                new Rect(200, 100, 300, 200),
                new Rect(0, 200, 100, 300),
                new Rect(100, 200, 200, 300),
                new Rect(200, 200, 300, 300),
        };
        // All six children must be laid out; their three rows need only 300 px of the 600 px
        // height.
        assertEquals(6, recyclerView.getChildCount());
        for (int position = 0; position < expected.length; position++) {
            View child = recyclerView.getLayoutManager().findViewByPosition(position);
            // The edges are relative to the RecyclerView, which sits at 0,0 in its parent, so they
            // compare directly with the grid coordinates.
            Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            assertEquals("position " + position, expected[position], bounds);
        }
    }
}
