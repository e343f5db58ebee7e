/*
 * Holds, as final fields, the views and nested bindings of one large scrolling screen: a progress
 * bar, a scroll view, three g4_2 bars and a run of sections, most of them paired with a
 * LinearLayout field. Being abstract, it binds nothing itself. A subclass passes all 44 views in
 * through the single positional constructor, which stores each argument in the field of the
 * matching name. Nested holders such as ImageTextHolder and RecyclerTextHolder, and the nested
 * MediaGalleryBinding, are reached through these fields, so callers go one level deeper to reach
 * their views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.g4_2;
import androidx.databinding.ViewDataBinding;

import app.notifications.CardListBinding;
import app.ui.ActivityBinding;
import app.ui.IncludedLayouts;

/**
 * fragment_home's first binding (HomeFragment reads these names; it now inflates fragment_home
 * through {@link HomepageBinding}, which carries them too). Nearly every included section binding
 * or holder has its own LinearLayout field, alongside the progress bar, the scroll view and three
 * g4_2 bars.
 */
public abstract class CheckoutBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    /**
     * progressBar and scrollView are the only framework widgets here apart from the LinearLayouts.
     * They arrive in the constructor's 19th and 28th view positions, not in the order declared
     * here.
     */
    public final ProgressBar progressBar;
    public final ScrollView scrollView;

    /**
     * Four fields share the type RecyclerHolder (errorView, emptyView, statusView, messageView).
     * The constructor tells them apart only by argument position: 7th, 11th, 20th and 41st.
     */
    public final RecyclerHolder errorView;
    public final LinearLayout errorLayout;
    public final RecyclerHolder emptyView;
    public final LinearLayout emptyLayout;
    public final RecyclerHolder statusView;
    public final LinearLayout statusLayout;
    public final RecyclerHolder messageView;
    public final LinearLayout messageLayout;
    /**
     * footerBar, titleBar and toolbar are the three g4_2 fields, passed 1st, 39th and 43rd.
     * footerBar's partner is footerBarLayout, while footerLayout further down belongs to
     * footerView.
     */
    public final g4_2 footerBar;
    public final LinearLayout footerBarLayout;
    public final g4_2 titleBar;
    public final LinearLayout titleLayout;
    /**
     * bannerView and footerView share the type HomeSectionBinding and are told apart only by position.
     */
    public final HomeSectionBinding bannerView;
    public final LinearLayout bannerLayout;
    public final TabsBaseBinding headerView;
    public final LinearLayout headerLayout;
    public final HomeSectionBinding footerView;
    public final LinearLayout footerLayout;
    public final g4_2 toolbar;


    /**
     * cartView and contentView are HomeSectionBinding as well, which makes four fields of that
     * type together with bannerView and footerView. Their positions are 26th and 29th, against
     * 22nd for bannerView and 35th for footerView.
     */
    public final HomeSectionBinding cartView;
    public final LinearLayout cartLayout;
    public final ActivityBinding bottomSheet;
    public final LinearLayout bottomLayout;
    public final IncludedLayouts couponView;
    public final LinearLayout couponLayout;
    /**
     * The three CardListBinding fields arrive out of their numbered order: sectionTwo 3rd,
     * sectionThree 13th, sectionOne 15th.
     */
    public final CardListBinding sectionTwo;
    public final LinearLayout sectionTwoLayout;
    public final CardListBinding sectionThree;
    public final LinearLayout sectionThreeLayout;
    public final CardListBinding sectionOne;
    public final LinearLayout sectionOneLayout;
    public final MediaGalleryBinding mediaGallery;
    public final LinearLayout mediaLayout;
    public final HomeSectionBinding contentView;
    public final LinearLayout contentLayout;
    /**
     * badgeHolder and iconHolder are plain ImageTextHolder objects, not bindings, each exposing an
     * image view and a label. They are passed 33rd and 37th.
     */
    public final ImageTextHolder badgeHolder;
    public final LinearLayout badgeLayout;
    public final ImageTextHolder iconHolder;
    public final LinearLayout iconLayout;
    /**
     * recyclerHolder is a RecyclerTextHolder, pairing a RecyclerView with a title text. Its type
     * differs from the four RecyclerHolder fields despite the similar name.
     */
    public final RecyclerTextHolder recyclerHolder;
    public final LinearLayout recyclerLayout;
    /**
     * topLayout is the last argument and comes right after toolbar rather than after a section
     * binding.
     */
    public final LinearLayout topLayout;

    /**
     * 44 positional views, mostly a binding or holder followed by its LinearLayout. progressBar,
     * scrollView, toolbar and topLayout are the unpaired exceptions. Types repeat: four
     * RecyclerHolder, three CardListBinding, three g4_2, two HomeSectionBinding, two ImageTextHolder and
     * 21 LinearLayout, so a misplaced argument still compiles.
     */
    public CheckoutBinding(
            Object obj, View view,
            g4_2 footerBar,
            LinearLayout footerBarLayout,
            CardListBinding sectionTwo,
            LinearLayout sectionTwoLayout,
            TabsBaseBinding headerView,
            LinearLayout headerLayout,
            RecyclerHolder errorView,
            LinearLayout errorLayout,
            RecyclerTextHolder recyclerHolder,
            LinearLayout recyclerLayout,
            RecyclerHolder emptyView,
            LinearLayout emptyLayout,
            CardListBinding sectionThree,
            LinearLayout sectionThreeLayout,
            CardListBinding sectionOne,
            LinearLayout sectionOneLayout,
            ActivityBinding bottomSheet,
            LinearLayout bottomLayout,
            ProgressBar progressBar,
            RecyclerHolder statusView,
            LinearLayout statusLayout,
            HomeSectionBinding bannerView,
            LinearLayout bannerLayout,
            MediaGalleryBinding mediaGallery,
            LinearLayout mediaLayout,
            HomeSectionBinding cartView,
            LinearLayout cartLayout,
            ScrollView scrollView,
            HomeSectionBinding contentView,
            LinearLayout contentLayout,
            IncludedLayouts couponView,
            LinearLayout couponLayout,
            ImageTextHolder badgeHolder,
            LinearLayout badgeLayout,
            HomeSectionBinding footerView,
            LinearLayout footerLayout,
            ImageTextHolder iconHolder,
            LinearLayout iconLayout,
            g4_2 titleBar,
            LinearLayout titleLayout,
            RecyclerHolder messageView,
            LinearLayout messageLayout,
            g4_2 toolbar,
            LinearLayout topLayout
    ) {
        // Java requires this call first, so none of the fields below is set while
        // ViewDataBinding's constructor runs. The 2 reserves two observable-field slots for this
        // binding.
        super(obj, view, 2);
        // Each final field is assigned exactly once, in parameter order rather than declaration
        // order. Adding a view means adding a field, a parameter in the matching position and an
        // assignment here, and updating every subclass constructor that calls this one.
        this.footerBar = footerBar;
        this.footerBarLayout = footerBarLayout;
        this.sectionTwo = sectionTwo;
        this.sectionTwoLayout = sectionTwoLayout;
        this.headerView = headerView;
        this.headerLayout = headerLayout;
        this.errorView = errorView;
        this.errorLayout = errorLayout;
        this.recyclerHolder = recyclerHolder;
        this.recyclerLayout = recyclerLayout;
        this.emptyView = emptyView;
        this.emptyLayout = emptyLayout;
        this.sectionThree = sectionThree;
        this.sectionThreeLayout = sectionThreeLayout;
        this.sectionOne = sectionOne;
        this.sectionOneLayout = sectionOneLayout;
        this.bottomSheet = bottomSheet;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.statusLayout = statusLayout;
        this.bannerView = bannerView;
        this.bannerLayout = bannerLayout;
        this.mediaGallery = mediaGallery;
        this.mediaLayout = mediaLayout;
        this.cartView = cartView;
        this.cartLayout = cartLayout;
        this.scrollView = scrollView;
        this.contentView = contentView;
        this.contentLayout = contentLayout;
        this.couponView = couponView;
        this.couponLayout = couponLayout;
        this.badgeHolder = badgeHolder;
        this.badgeLayout = badgeLayout;
        this.footerView = footerView;
        this.footerLayout = footerLayout;
        this.iconHolder = iconHolder;
        this.iconLayout = iconLayout;
        this.titleBar = titleBar;
        this.titleLayout = titleLayout;
        this.messageView = messageView;
        this.messageLayout = messageLayout;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
    }

}
