package app.home;

import app.callback.ActionCallback;

import com.tellabex.android.activities.main.HomeActivity;

/**
 * Wraps a HomeActivity so it can be passed where an ActionCallback is expected.
 */
public final class HomeActivityRef implements ActionCallback
{
   public final HomeActivity activity;

   public HomeActivityRef( HomeActivity activity )
   {
      this.activity = activity;
   }
}
