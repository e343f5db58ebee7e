package app.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an included card with a title and a list, by kind: 9 is the product page's store
 * card (root and card are the same CardView; divider is the line under the list); 2 is the
 * full-screen video (poster image, close button, progress bar, video view); 5 is the stores list
 * sheet (close text, search frame and field, list).
 */
public final class CardListBinding implements ViewBinding {
    public final int kind;
    public final View rootView;
    public CardView storeCard;
    public TextView title;
    public RecyclerView recyclerView;
    public View divider;
    /** Kind 8, the suggested product row (item_suggested_product): its image and container. */
    public Object image;
    public Object container;
    public ImageView posterImage;
    public ImageView closeButton;
    public ProgressBar progressBar;
    public VideoView videoView;
    /** Kind 2's poster and progress bar under the names the video listeners use. */
    public ImageView ivCloseButton;
    public ProgressBar mProgressBar;
    public TextView textView;
    public FrameLayout searchFrame;
    public EditText searchText;

    public CardListBinding(CardView rootView, CardView storeCard, TextView title, RecyclerView recyclerView, View divider, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.storeCard = storeCard;
        this.title = title;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    public CardListBinding(View rootView, CardView card, ImageView image, LinearLayout container, TextView title, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.storeCard = card;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    public CardListBinding(RelativeLayout rootView, ImageView posterImage, ImageView closeButton, ProgressBar progressBar, VideoView videoView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.posterImage = posterImage;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.videoView = videoView;
        this.ivCloseButton = posterImage;
        this.mProgressBar = progressBar;
    }

    public CardListBinding(NestedScrollView rootView, TextView textView, FrameLayout searchFrame, EditText searchText, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.textView = textView;
        this.searchFrame = searchFrame;
        this.searchText = searchText;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // Kind 6, fragment_store_list_bottom_sheet: the close icon, the title, the store list and
    // the action text under it.
    public ImageView icon;
    public RecyclerView list;
    public TextView action;

    public CardListBinding(NestedScrollView rootView, ImageView icon, TextView title, RecyclerView list, TextView action, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.list = list;
        this.action = action;
    }
}
