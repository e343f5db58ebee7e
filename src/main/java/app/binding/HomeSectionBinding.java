/*
 * One class serves every home section. It finds a fixed set of ids under the section root once, in
 * the constructor. Each instance therefore holds only the views its own section's layout has, and
 * callers must null-check any field their section may lack. For example, a section laid out with
 * only rv_banners gets null for videoView and for every tvText field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tellabex.android.R;

/**
 * The views of one home page section (an included part of fragment_home), looked up under the
 * section's root by id; a view the section does not have stays null. {@link #video} and
 * {@link #vpPager} are second names of {@link #videoView} and {@link #viewPager}.
 */
public final class HomeSectionBinding implements ViewBinding {
    /**
     * Holds whatever root the caller found, so it can be null only if the constructor's lookups
     * did not throw first.
     */
    private final View rootView;
    public final TextView title;
    public final TextView tvTitle;
    public final TextView tvHeading;
    public final TextView tvViewAll;
    public final TextView tvKeyword;
    /**
     * The numbered fields map one to one onto numbered ids, for example tvText3 to tv_text3 and
     * llItem5 to ll_item5. A new numbered view needs both a field and a lookup.
     */
    public final TextView tvText1;
    public final TextView tvText2;
    public final TextView tvText3;
    public final TextView tvText4;
    public final TextView tvText5;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;
    public final TextView tvLabel5;
    public final TextView slideInText;
    public final RecyclerView recyclerView;
    public final RecyclerView rvBanners;
    public final RecyclerView rvItems;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayoutBottom;
    public final VideoView videoView;
    public final ImageView poster;
    public final ImageView image;
    public final ImageView iv;
    public final ImageView ivPoster;
    public final ImageView textImage;
    public final ImageView ivVideo;
    public final ImageView ivHuskyPaintings;
    public final ImageView imkg;
    public final ImageView playPauseButton;
    public final ImageView ivCardBg;
    public final ImageView ivImage1;
    public final ImageView ivImage2;
    public final ImageView ivImage3;
    public final ImageView ivItem1;
    public final ImageView ivItem2;
    public final ImageView ivItem3;
    public final ImageView ivItem4;
    public final ImageView ivItem5;
    public final ImageView ivTitleImage;
    public final ImageView ivMiddleBox;
    public final ImageView ivBottomBox;
    public final ImageView ivTopBox;
    public final ImageView risingImage;
    public final ImageView rotatingImage;
    public final LinearLayout llItem1;
    public final LinearLayout llItem2;
    public final LinearLayout llItem3;
    public final LinearLayout llItem4;
    public final LinearLayout llItem5;
    /**
     * These four are typed as plain View, so a caller must cast before using anything beyond
     * View's own methods.
     */
    public final View benefitsTab;
    public final View storeTab;
    public final View touchOverlay;
    public final View visibilityAnchor;
    public final VideoView video;
    public final ViewPager2 vpPager;

    /**
     * A null root throws NullPointerException on the first lookup, so the section container must
     * exist. findViewById checks the root itself and then its descendants, returning the first
     * match. If the root carries one of these ids, that field is the root itself; if two nested
     * views share an id, the field gets the first one found.
     */
    public HomeSectionBinding(View root) {
        rootView = root;
        title = root.findViewById(R.id.title);
        tvTitle = root.findViewById(R.id.tv_title);
        tvHeading = root.findViewById(R.id.tv_heading);
        tvViewAll = root.findViewById(R.id.tv_view_all);
        tvKeyword = root.findViewById(R.id.tv_keyword);
        tvText1 = root.findViewById(R.id.tv_text1);
        tvText2 = root.findViewById(R.id.tv_text2);
        tvText3 = root.findViewById(R.id.tv_text3);
        tvText4 = root.findViewById(R.id.tv_text4);
        tvText5 = root.findViewById(R.id.tv_text5);
        tvLabel1 = root.findViewById(R.id.tv_label1);
        tvLabel2 = root.findViewById(R.id.tv_label2);
        tvLabel3 = root.findViewById(R.id.tv_label3);
        tvLabel4 = root.findViewById(R.id.tv_label4);
        tvLabel5 = root.findViewById(R.id.tv_label5);
        slideInText = root.findViewById(R.id.slide_in_text);
        recyclerView = root.findViewById(R.id.recycler_view);
        rvBanners = root.findViewById(R.id.rv_banners);
        rvItems = root.findViewById(R.id.rv_items);
        viewPager = root.findViewById(R.id.view_pager);
        tabLayoutBottom = root.findViewById(R.id.tab_layout_bottom);
        videoView = root.findViewById(R.id.video_view);
        poster = root.findViewById(R.id.poster);
        image = root.findViewById(R.id.image);
        iv = root.findViewById(R.id.iv);
        ivPoster = root.findViewById(R.id.iv_poster);
        textImage = root.findViewById(R.id.text_image);
        ivVideo = root.findViewById(R.id.iv_video);
        ivHuskyPaintings = root.findViewById(R.id.iv_husky_paintings);
        imkg = root.findViewById(R.id.imkg);
        playPauseButton = root.findViewById(R.id.play_pause_button);
        ivCardBg = root.findViewById(R.id.iv_card_bg);
        ivImage1 = root.findViewById(R.id.iv_image1);
        ivImage2 = root.findViewById(R.id.iv_image2);
        ivImage3 = root.findViewById(R.id.iv_image3);
        ivItem1 = root.findViewById(R.id.iv_item1);
        ivItem2 = root.findViewById(R.id.iv_item2);
        ivItem3 = root.findViewById(R.id.iv_item3);
        ivItem4 = root.findViewById(R.id.iv_item4);
        ivItem5 = root.findViewById(R.id.iv_item5);
        ivTitleImage = root.findViewById(R.id.iv_title_image);
        ivMiddleBox = root.findViewById(R.id.iv_middle_box);
        ivBottomBox = root.findViewById(R.id.iv_bottom_box);
        ivTopBox = root.findViewById(R.id.iv_top_box);
        risingImage = root.findViewById(R.id.rising_image);
        rotatingImage = root.findViewById(R.id.rotating_image);
        llItem1 = root.findViewById(R.id.ll_item1);
        llItem2 = root.findViewById(R.id.ll_item2);
        llItem3 = root.findViewById(R.id.ll_item3);
        llItem4 = root.findViewById(R.id.ll_item4);
        llItem5 = root.findViewById(R.id.ll_item5);
        benefitsTab = root.findViewById(R.id.benefits_tab);
        storeTab = root.findViewById(R.id.store_tab);
        touchOverlay = root.findViewById(R.id.touch_overlay);
        visibilityAnchor = root.findViewById(R.id.visibility_anchor);
        // The aliases copy the references found just above. video and videoView are therefore one
        // VideoView, and vpPager and viewPager are one ViewPager2, or both names are null.
        video = videoView;
        vpPager = viewPager;
    }

    @Override
    public View getRoot() {
        // Returns the root the section was built on.
        return rootView;
    }
}
