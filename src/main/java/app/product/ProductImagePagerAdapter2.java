/*
 * Pager adapter over a list of Assets, one page each: a page inflates view_pager_item and shows
 * either a VideoView for the "video" view type or an ImageView loaded through ConnectionManager.
 * It then hooks the imgUnion container to an ItemClickListener carrying the position.
 * instantiateItem returns the inflated page itself as the key object, which isViewFromObject
 * compares by identity and destroyItem removes from the container.
 */
package app.product;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import api.callbacks.ItemClickListener;
import androidx.viewpager.widget.PagerAdapter;
import com.tellabex.android.R;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.models.product.Assets;

import java.util.ArrayList;

public final class ProductImagePagerAdapter2 extends PagerAdapter {
    public final Context context;
    /**
     * Raw list; each element is cast to Assets when its page is built, so any other type fails
     * there.
     */
    public final ArrayList items;
    /**
     * Holds only the VideoView of the most recently created video page.
     */
    public VideoView videoView;

    public ProductImagePagerAdapter2(Context context, ArrayList list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Needs the root of view_pager_item to be a ViewGroup, since the key object is that root.
        container.removeView((ViewGroup) object);
    }

    @Override
    public final int getCount() {
        // A null list shows no pages.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final View instantiateItem(ViewGroup container, int position) {
        Log.e("", "instantiateItem" + position);

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Assets assets = (Assets) items.get(position);
        View itemView = inflater.inflate(R.layout.view_pager_item, container,
                false);
        String imgPath = assets.getImgUri();
        if (assets.getViewType().equals("video")) {
            videoView=itemView.findViewById(R.id.videoView);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(assets.getVideoUri()));
            videoView.setOnCompletionListener(new VideoCompletionListener2(0, this));
        } else {
            ImageView imageView = itemView.findViewById(R.id.image);
            imageView.setVisibility(View.VISIBLE);
            ConnectionManager.getConnectionManager()
                    .cloudinaryImageLoad(imageView, imgPath, 0, 0,
                            false);
        }

        ViewGroup imgUnion = itemView.findViewById(R.id.imgUnion);
        imgUnion
                .setOnClickListener(new ItemClickListener(position, 5, ProductImagePagerAdapter2.this));
        container.addView(itemView);

        return itemView;
    }
}
