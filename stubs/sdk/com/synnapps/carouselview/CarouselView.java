// Stand-in for CarouselView (not served), for local runs and tests: a ViewPager whose pages come
// from a ViewListener, turning by itself every slide interval while playing. Members keep the
// names that the app's files use: g (the pager), m (pause instead of play after a user's swipe),
// o (the pager's last scroll state), a() (play) and b() (pause).
package com.synnapps.carouselview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CarouselView extends FrameLayout {
    public final ViewPager g;
    public boolean m;
    public int o;
    private int pageCount;
    private final int slideInterval = 3500;
    private boolean playing;
    private ViewListener viewListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && pageCount > 0) {
                g.setCurrentItem((g.getCurrentItem() + 1) % pageCount, g.getCurrentItem() + 1 < pageCount);
                handler.postDelayed(this, slideInterval);
            }
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        g = new ViewPager(context);
        g.setId(View.generateViewId());
        addView(g, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        g.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (o == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                    if (m) {
                        b();
                    } else {
                        a();
                    }
                }
                o = state;
            }
        });
    }

    public void setPageCount(int count) {
        pageCount = count;
        update();
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
        update();
    }

    /** Plays: turns to the next page every slide interval. */
    public void a() {
        handler.removeCallbacks(turn);
        playing = true;
        handler.postDelayed(turn, slideInterval);
    }

    /** Pauses the turning of pages. */
    public void b() {
        playing = false;
        handler.removeCallbacks(turn);
    }

    private void update() {
        if (viewListener == null || pageCount == 0) {
            return;
        }
        g.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View v = viewListener.setViewForPosition(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        a();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }
}
