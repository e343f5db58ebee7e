package common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellabex.android.R;
import com.tellabex.android.helper.SharedPreferenceHandler;

/**
 * Click listener whose kind tells what the click does: 2 closes the full-screen image screen,
 * 3 leaves the intro screen for the home screen, 5 (target: a thumbnail's holder) turns the
 * full-screen image pager to that thumbnail's asset.
 */
public final class ClickPositionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickPositionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
            Activity screen = (Activity) holder.itemView.getContext();
            ViewPager pager = screen.findViewById(R.id.product_image_viewpager);
            pager.setCurrentItem(holder.getAdapterPosition());
            return;
        }
        Activity activity = (Activity) target;
        if (kind == 3) {
            // the intro is passed: later starts open home
            SharedPreferenceHandler.getInstance().setFirstInstall(false);
            activity.startActivity(new Intent().setClassName(activity, "com.tellabex.android.activities.main.HomeActivity"));
        }
        activity.finish();
    }
}
