package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/** A screen's listener on its navigation drawer; a drawer event it has no use for is ignored. */
public interface ActivityListener extends DrawerLayout.DrawerListener {
    @Override
    default void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    default void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    default void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
