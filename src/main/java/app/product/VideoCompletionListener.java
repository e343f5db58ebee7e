/*
 * On completion, restarts whatever VideoView the adapter's videoView field holds at that moment.
 */
package app.product;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ProductImagePagerAdapter owner;

    public VideoCompletionListener(ProductImagePagerAdapter productImagePagerAdapter) {
        this.owner = productImagePagerAdapter;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.videoView.start();
    }
}
