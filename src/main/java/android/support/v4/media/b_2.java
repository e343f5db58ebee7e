package android.support.v4.media;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an included section of the product page, by kind: 3 is the image gallery (main
 * image, two icons over it, a progress bar, the thumbnails and the pager); 4 is the size card
 * (texts, an icon and the size list).
 */
public final class b_2 implements ViewBinding {
    public final int kind;
    public final View rootView;
    public AppCompatImageView mainImage;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public ProgressBar progressBar;
    public RelativeLayout container;
    public RecyclerView recyclerView;
    public ViewPager2 viewPager;
    public TextView sizeTitle;
    public ImageView sizeIcon;
    public TextView selectSizeText;
    public CardView sizeCard;
    public TextView sizeGuideText;
    public TextView sizeText;
    /** Kind 6, the pincode sheet: b its root, c the submit button, d the pincode field, e the close
     *  icon, f the header, g the content, h the title, i the description. */
    public Object b, c, d, e, f, g, h, i;

    public b_2(RelativeLayout rootView, AppCompatTextView submit, AppCompatEditText pincodeInput, ImageView close, AppCompatTextView header, RelativeLayout content, TextView title, TextView description, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.b = rootView;
        this.c = submit;
        this.d = pincodeInput;
        this.e = close;
        this.f = header;
        this.g = content;
        this.h = title;
        this.i = description;
    }

    /** Kind 5, the try-at-home sheet: b its root, c the action button, d the card, e the close
     *  icon, f the content, g the message, h the second message, i the support text. */
    public b_2(RelativeLayout rootView, Button action, CardView card, ImageView close, RelativeLayout content, TextView message, TextView secondMessage, TextView supportText, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.b = rootView;
        this.c = action;
        this.d = card;
        this.e = close;
        this.f = content;
        this.g = message;
        this.h = secondMessage;
        this.i = supportText;
    }

    public b_2(ConstraintLayout rootView, AppCompatImageView mainImage, ImageView firstIcon, ImageView secondIcon, ProgressBar progressBar, RelativeLayout container, RecyclerView recyclerView, ViewPager2 viewPager, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.mainImage = mainImage;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.progressBar = progressBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    public b_2(CardView rootView, TextView sizeTitle, ImageView sizeIcon, TextView selectSizeText, CardView sizeCard, RecyclerView recyclerView, TextView sizeGuideText, TextView sizeText, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.sizeTitle = sizeTitle;
        this.sizeIcon = sizeIcon;
        this.selectSizeText = selectSizeText;
        this.sizeCard = sizeCard;
        this.recyclerView = recyclerView;
        this.sizeGuideText = sizeGuideText;
        this.sizeText = sizeText;
    }

    /** Kind 3 (the product page's gallery): the thumbnail strip (thumbnail_list). */
    public RecyclerView getThumbnailList() {
        return recyclerView;
    }

    /** Kind 3: the image pager (image_view_pager). */
    public ViewPager2 getImagePager() {
        return viewPager;
    }

    /** Kind 3: the image over the pager that the page hides once a page is selected. */
    public AppCompatImageView getCloseButton() {
        return mainImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Kind 2, a home page clip card: b its root, c the card, d the description, e the image, f the
     *  clip, g and h the two extra images, i the title. */
    public b_2(android.widget.FrameLayout rootView, CardView card, AppCompatTextView description, AppCompatImageView image, AppCompatImageView clip, AppCompatImageView extraImage, AppCompatImageView secondExtraImage, AppCompatTextView title, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.b = rootView;
        this.c = card;
        this.d = description;
        this.e = image;
        this.f = clip;
        this.g = extraImage;
        this.h = secondExtraImage;
        this.i = title;
    }
}
