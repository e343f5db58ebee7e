/*
 * Pager adapter that builds full-screen product pages from an Assets list: image assets go into a
 * zoomable PhotoView and video assets into a VideoView. Image pages get a grey or white background
 * according to the asset, a scale listener and double-tap zoom. On devices with more than 2 GiB of
 * memory, the image URI is rewritten to request 1.5 times the screen width. Each page view is also
 * its own key; it is added to the container when created and removed when destroyed.
 */
package app.product;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.tellabex.android.R;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.ConnectivityChecker;
import com.tellabex.android.models.product.Assets;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import app.util.ZoomSwipeLockListener;

public final class ProductImagePagerAdapter extends PagerAdapter {
    /**
     * When true, each newly instantiated video page starts playing at once.
     */
    public boolean autoPlay;
    public final ArrayList assets;

    public int currentIndex;
    /**
     * Holds the VideoView of the most recently instantiated video page, which need not be the page
     * on screen because the pager also instantiates neighbouring pages.
     */
    public VideoView videoView;

    public ProductImagePagerAdapter(ArrayList arrayList) {
        this.currentIndex = 0;
        this.autoPlay = false;
        this.assets = arrayList;
    }

    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    public final int getCount() {
        return this.assets.size();
    }

    /**
     * The context must be a base.BaseActivity; the display metrics are read through that
     * cast.
     */
    public final View instantiateItem(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_fullscreen_image, viewGroup, false);
        final PhotoView photoView = (PhotoView) view.findViewById(R.id.pvImage);
        if (((Assets) this.assets.get(i)).getViewType().equalsIgnoreCase("image")) {
            view.findViewById(R.id.videoView).setVisibility(View.GONE);
            if (((Assets) this.assets.get(i)).isGrey()) {
                photoView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            } else {
                photoView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            photoView.setOnScaleChangeListener(new ZoomSwipeLockListener(this, photoView, context, 7, 0));
            photoView.setZoomTransitionDuration(300);
            photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(photoView));
            ConnectivityChecker.getConnectivityInstance(viewGroup.getContext());
            int networkQuality = ConnectivityChecker.getNetworkQuality();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // If the service is unavailable, totalMem stays 0 and the original URI is used.
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
            // totalMem is in bytes; integer division by 1048576 gives whole MiB, and dividing by
            // 1024 then gives GiB, so 3072 MiB is 3.0, which is above 2, while exactly 2048 MiB is
            // not.
            double longValue = (double) (memoryInfo.totalMem / 1048576L);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((base.BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Integer valueOf = Integer.valueOf(displayMetrics.widthPixels);
            double intValue = (double) valueOf.intValue();
            Double.isNaN(intValue);
            Double.isNaN(intValue);
            Double valueOf2 = Double.valueOf(intValue * 1.5d);
            if (longValue / 1024.0d > 2.0d) {
                // String.replace swaps every occurrence of the screen width in the URI: a width of
                // 1080 turns each "1080" into "1620", and a URI without that number is left
                // unchanged.
                ConnectionManager.getConnectionManager().cloudinaryImageLoad(photoView, ((Assets) this.assets.get(i)).getImgUri().replace(valueOf.toString(), String.valueOf(valueOf2.intValue())), networkQuality);
            } else {
                ConnectionManager.getConnectionManager().cloudinaryImageLoad(photoView, ((Assets) this.assets.get(i)).getImgUri(), networkQuality);
            }
        } else if (((Assets) this.assets.get(i)).getViewType().equalsIgnoreCase("video")) {
            photoView.setVisibility(View.GONE);
            this.videoView = (VideoView) view.findViewById(R.id.videoView);
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setVideoURI(Uri.parse(((Assets) this.assets.get(i)).getVideoUri()));
            if (this.autoPlay) {
                this.videoView.start();
            }
            this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        }
        viewGroup.addView(view);

        return view;
    }

    /**
     * Identity check, because instantiateItem returns the page view itself as the key.
     */
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
