/*
 * The carousel asks for each page by index. The listener inflates a new item_intro_page and fills
 * its image, title and text from three parallel arrays of the activity at that index.
 */
package carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synnapps.carouselview.ViewListener;
import com.tellabex.android.R;
import com.tellabex.android.activities.introductory.IntroductoryActivity;

/**
 * Pages of a carousel; the kind tells whose. Kind 4: the intro screen, one page per feature with
 * its image, title and description.
 */
public final class CarouselViewListener implements ViewListener {
    public final int kind;
    public final Object target;

    public CarouselViewListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public View setViewForPosition(int position) {
        // kind is not checked, so target must be an IntroductoryActivity whatever kind was given.
        // Each array needs an entry for every page index, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        IntroductoryActivity activity = (IntroductoryActivity) target;
        // The page is inflated with a null parent, so the carousel attaches it itself.
        View page = LayoutInflater.from(activity).inflate(R.layout.item_intro_page, null);
        ((ImageView) page.findViewById(R.id.intro_page_image)).setImageResource(activity.sampleImages[position]);
        ((TextView) page.findViewById(R.id.intro_page_title)).setText(activity.features[position]);
        ((TextView) page.findViewById(R.id.intro_page_text)).setText(activity.noOfPages[position]);
        return page;
    }
}
