/*
 * Builds fragment_home's binding by hand instead of through generated index tables. It finds a few
 * page-level views, then finds each section's container by its *_section_p id and wraps it in a
 * HomeSectionBinding, so each section's lookups run only inside that container. Every container
 * field and alias for the same section holds one shared object. Nothing is data-bound: the
 * ViewDataBinding hooks are empty.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.tellabex.android.R;

/**
 * The binding of fragment_home: each home section's views (a {@link HomeSectionBinding} under the
 * section's name) and its container in the page's ConstraintLayout (the section name + "P", also
 * under the container's older name, e.g. headerLayout for the collection section). Some sections
 * carry a second name too (headerView, titleBar, footerBar, iconHolder, bannerView, badgeHolder).
 */
public final class HomepageBinding extends ViewDataBinding {
    /**
     * A plain mutable field: setting it triggers no rebind, because setVariable rejects every id
     * and executeBindings does nothing.
     */
    public ViewModel viewModel;
    public final NestedScrollView scrollMainContainer;
    public final View topAnchor;
    public final View searchBar;
    public final View animatedBoxContainer;
    public final View loadingView;
    public final HomeSectionBinding animationSection;
    public final HomeSectionBinding slideInSection;
    public final HomeSectionBinding collectionSection;
    public final LinearLayout headerLayout;
    public final HomeSectionBinding headerView;
    public final LinearLayout collectionSectionP;
    public final HomeSectionBinding fadedBannerSection;
    public final LinearLayout sectionTwoLayout;
    public final LinearLayout fadedBannerSectionP;
    public final HomeSectionBinding carouselSection;
    public final LinearLayout recyclerLayout;
    public final LinearLayout carouselSectionP;
    public final HomeSectionBinding squareMenuSection;
    public final LinearLayout couponLayout;
    public final LinearLayout squareMenuSectionP;
    public final HomeSectionBinding searchSection;
    public final LinearLayout contentLayout;
    public final LinearLayout searchSectionP;
    public final HomeSectionBinding editorialSection;
    public final LinearLayout emptyLayout;
    public final LinearLayout editorialSectionP;
    public final HomeSectionBinding roundIconSection;
    public final LinearLayout footerLayout;
    public final LinearLayout roundIconSectionP;
    public final HomeSectionBinding stripSection;
    public final LinearLayout titleLayout;
    public final HomeSectionBinding titleBar;
    public final LinearLayout stripSectionP;
    public final HomeSectionBinding bgBannerSection;
    public final LinearLayout sectionOneLayout;
    public final HomeSectionBinding videoSection;
    public final LinearLayout footerBarLayout;
    public final HomeSectionBinding footerBar;
    public final LinearLayout videoSectionP;
    public final HomeSectionBinding trendingSection;
    public final LinearLayout messageLayout;
    public final LinearLayout trendingSectionP;
    public final HomeSectionBinding staticBanner1Section;
    public final LinearLayout iconLayout;
    public final HomeSectionBinding iconHolder;
    public final LinearLayout staticBanner1SectionP;
    public final HomeSectionBinding staticBanner2Section;
    public final LinearLayout bannerLayout;
    public final HomeSectionBinding bannerView;
    public final LinearLayout staticBanner2SectionP;
    public final HomeSectionBinding staticBanner3Section;
    public final LinearLayout badgeLayout;
    public final HomeSectionBinding badgeHolder;
    public final LinearLayout staticBanner3SectionP;
    public final HomeSectionBinding giftCardSection;
    public final LinearLayout sectionThreeLayout;
    public final LinearLayout giftCardSectionP;
    public final HomeSectionBinding roundMenuSection;
    public final LinearLayout cartLayout;
    public final LinearLayout roundMenuSectionP;
    public final HomeSectionBinding roundMenuImageSection;
    public final LinearLayout mediaLayout;
    public final LinearLayout roundMenuImageSectionP;
    public final HomeSectionBinding animatedBoxSection;
    public final LinearLayout topLayout;
    public final LinearLayout animatedBoxSectionP;
    public final HomeSectionBinding reelsSection;
    public final LinearLayout errorLayout;
    public final LinearLayout reelsSectionP;
    public final HomeSectionBinding clipCardsSection;
    public final LinearLayout statusLayout;
    public final LinearLayout clipCardSectionP;
    public final HomeSectionBinding infoCardSection;
    public final LinearLayout bottomLayout;
    public final LinearLayout infoCardSectionP;

    public HomepageBinding(View root) {
        // The null component and zero local field count mean nothing is observed, consistent with
        // onFieldChange always returning false.
        super(null, root, 0);
        // The page-level views are found from the layout root; any id the layout lacks leaves its
        // field null.
        scrollMainContainer = root.findViewById(R.id.scroll_main_container);
        topAnchor = root.findViewById(R.id.top_anchor);
        searchBar = root.findViewById(R.id.search_bar);
        animatedBoxContainer = root.findViewById(R.id.animated_box_container);
        loadingView = root.findViewById(R.id.loading_view);
        // These two sections are wrapped directly from the found view, with no container field
        // kept. A missing id here, or a missing *_section_p id below, hands HomeSectionBinding a
        // null root, and construction throws.
        animationSection = new HomeSectionBinding(root.findViewById(R.id.animation_section));
        slideInSection = new HomeSectionBinding(root.findViewById(R.id.slide_in_section));
        // Each section follows one pattern: the container is found once, then both the section
        // binding and the P name reuse it. So headerLayout == collectionSectionP and headerView ==
        // collectionSection, and changing visibility through any one of these names affects the
        // same view.
        headerLayout = root.findViewById(R.id.collection_section_p);
        collectionSection = new HomeSectionBinding(headerLayout);
        headerView = collectionSection;
        collectionSectionP = headerLayout;
        sectionTwoLayout = root.findViewById(R.id.faded_banner_section_p);
        fadedBannerSection = new HomeSectionBinding(sectionTwoLayout);
        fadedBannerSectionP = sectionTwoLayout;
        recyclerLayout = root.findViewById(R.id.carousel_section_p);
        carouselSection = new HomeSectionBinding(recyclerLayout);
        carouselSectionP = recyclerLayout;
        couponLayout = root.findViewById(R.id.square_menu_section_p);
        squareMenuSection = new HomeSectionBinding(couponLayout);
        squareMenuSectionP = couponLayout;
        contentLayout = root.findViewById(R.id.search_section_p);
        searchSection = new HomeSectionBinding(contentLayout);
        searchSectionP = contentLayout;
        emptyLayout = root.findViewById(R.id.editorial_section_p);
        editorialSection = new HomeSectionBinding(emptyLayout);
        editorialSectionP = emptyLayout;
        footerLayout = root.findViewById(R.id.round_icon_section_p);
        roundIconSection = new HomeSectionBinding(footerLayout);
        roundIconSectionP = footerLayout;
        titleLayout = root.findViewById(R.id.strip_section_p);
        stripSection = new HomeSectionBinding(titleLayout);
        titleBar = stripSection;
        stripSectionP = titleLayout;
        // bg_banner_section_p is stored only as sectionOneLayout; this section has no P-named
        // field.
        sectionOneLayout = root.findViewById(R.id.bg_banner_section_p);
        bgBannerSection = new HomeSectionBinding(sectionOneLayout);
        footerBarLayout = root.findViewById(R.id.video_section_p);
        videoSection = new HomeSectionBinding(footerBarLayout);
        footerBar = videoSection;
        videoSectionP = footerBarLayout;
        messageLayout = root.findViewById(R.id.trending_section_p);
        trendingSection = new HomeSectionBinding(messageLayout);
        trendingSectionP = messageLayout;
        iconLayout = root.findViewById(R.id.static_banner_1_section_p);
        staticBanner1Section = new HomeSectionBinding(iconLayout);
        iconHolder = staticBanner1Section;
        staticBanner1SectionP = iconLayout;
        bannerLayout = root.findViewById(R.id.static_banner_2_section_p);
        staticBanner2Section = new HomeSectionBinding(bannerLayout);
        bannerView = staticBanner2Section;
        staticBanner2SectionP = bannerLayout;
        badgeLayout = root.findViewById(R.id.static_banner_3_section_p);
        staticBanner3Section = new HomeSectionBinding(badgeLayout);
        badgeHolder = staticBanner3Section;
        staticBanner3SectionP = badgeLayout;
        sectionThreeLayout = root.findViewById(R.id.gift_card_section_p);
        giftCardSection = new HomeSectionBinding(sectionThreeLayout);
        giftCardSectionP = sectionThreeLayout;
        cartLayout = root.findViewById(R.id.round_menu_section_p);
        roundMenuSection = new HomeSectionBinding(cartLayout);
        roundMenuSectionP = cartLayout;
        mediaLayout = root.findViewById(R.id.round_menu_image_section_p);
        roundMenuImageSection = new HomeSectionBinding(mediaLayout);
        roundMenuImageSectionP = mediaLayout;
        topLayout = root.findViewById(R.id.animated_box_section_p);
        animatedBoxSection = new HomeSectionBinding(topLayout);
        animatedBoxSectionP = topLayout;
        errorLayout = root.findViewById(R.id.reels_section_p);
        reelsSection = new HomeSectionBinding(errorLayout);
        reelsSectionP = errorLayout;
        // Use the names as they stand: the section binding is clipCardsSection, while its
        // container is clipCardSectionP, looked up by clip_card_section_p.
        statusLayout = root.findViewById(R.id.clip_card_section_p);
        clipCardsSection = new HomeSectionBinding(statusLayout);
        clipCardSectionP = statusLayout;
        bottomLayout = root.findViewById(R.id.info_card_section_p);
        infoCardSection = new HomeSectionBinding(bottomLayout);
        infoCardSectionP = bottomLayout;
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns the parent rather than the inflated
     * page. The binding's root and every lookup would then start from parent.
     */
    public static HomepageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HomepageBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }

    /**
     * There is nothing to bind, so a pass writes nothing.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Always reports the binding as clean, so the framework never waits for a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Unlike the generated bindings, this sets no flag and calls no requestRebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Rejects every id, so a ViewModel must be assigned to the viewModel field directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
