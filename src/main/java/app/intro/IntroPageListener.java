/*
 * Page-change listener serving two pagers, chosen by kind: kind 0 scrolls the intro activity's
 * scrollView horizontally in step with its carousel, and kind 1 reacts to scroll-state changes of
 * a CarouselView. Each callback casts target back to the type its kind implies, so only the
 * pairing each constructor sets up works. onPageSelected does nothing for either kind.
 */
package app.intro;

import android.view.KeyEvent;

import com.tellabex.android.activities.introductory.IntroductoryActivity;
import com.synnapps.carouselview.CarouselView;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class IntroPageListener implements OnPageChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public IntroPageListener(IntroductoryActivity introductoryActivity) {
        this.kind = 0;
        this.target = introductoryActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                CarouselView carouselView = (CarouselView) this.target;
                // Acts only on the move from ViewPager scroll state 1 (dragging) to 2 (settling),
                // compared against the state stored into o by the previous call.
                if (carouselView.o == 1 && i == 2) {
                    if (carouselView.m) {
                        carouselView.b();
                    } else {
                        carouselView.a();
                    }
                }
                carouselView.o = i;
            }
        }
    }


    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        switch (this.kind) {
            case 0: {
                IntroductoryActivity introductoryActivity = (IntroductoryActivity) this.target;
                // Absolute scroll offset: carousel width times page index plus the pixel offset
                // into that page.
                float width = ((float) (introductoryActivity.carouselView.getWidth() * i)) + ((float) i2);
                float width2 = (float) ((introductoryActivity.image.getWidth() / 2) - introductoryActivity.carouselView.getWidth());
                double width3 = (double) introductoryActivity.carouselView.getWidth();
                Double.isNaN(width3);
                Double.isNaN(width3);
                Double.isNaN(width3);
                Double.isNaN(width3);
                Double.isNaN(width3);
                // Worked example: a carousel 1000 px wide, an image 6000 px wide and page 1 at
                // offset 500 give 1500 × (2000 / 3800) = 789 after truncation, plus 6000 / 3, so x
                // = 2789.
                introductoryActivity.scrollView.scrollTo(((int) (Float.valueOf(width2 / ((float) (width3 * 3.8d))).floatValue() * width)) + (introductoryActivity.image.getWidth() / 3), 0);
                if (i == 3) {
                    introductoryActivity.carouselView.b();
                }
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {
    }

    public IntroPageListener(CarouselView carouselView) {
        this.kind = 1;
        this.target = carouselView;
    }
}
