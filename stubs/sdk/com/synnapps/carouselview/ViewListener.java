// Stand-in for CarouselView's page view listener (CarouselView is not served), for local runs and
// tests: gives the view of each page.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
