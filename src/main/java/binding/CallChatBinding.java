/*
 * bind finds the call icon, the badge and the side panel under the include's root and wraps the
 * side panel in a kind 3 HomeActivityBinding. It keeps these three as Object fields, so callers
 * must cast each one to ImageView, TextView or HomeActivityBinding before use.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.HomeActivityBinding;
import androidx.viewbinding.ViewBinding;

import com.tellabex.android.R;

/**
 * The home screen's call/chat button (the home_call_chat include of activity_home): its icon, the
 * new-notification badge, and the options panel it opens (a kind 3 HomeActivityBinding).
 */
public final class CallChatBinding implements ViewBinding {
    private final View rootView;
    public final Object callIcon;
    public final Object notificationCount;
    public final Object optionsBinding;

    private CallChatBinding(View rootView, Object callIcon, Object notificationCount, Object optionsBinding) {
        this.rootView = rootView;
        this.callIcon = callIcon;
        this.notificationCount = notificationCount;
        this.optionsBinding = optionsBinding;
    }

    public static CallChatBinding bind(View view) {
        ImageView callIcon = view.findViewById(R.id.call_icon);
        TextView notificationCount = view.findViewById(R.id.notification_count);
        View sidePanel = view.findViewById(R.id.side_panel);
        // The side panel is passed both as the root and as the first view, and the other five
        // slots are null. The options binding therefore exposes only that one panel.
        HomeActivityBinding options = new HomeActivityBinding(sidePanel, sidePanel, null, null, null, null, null, 3);
        return new CallChatBinding(view, callIcon, notificationCount, options);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
