/*
 * Forwards Play Core install-state updates to a HomeActivity, and calls its showUpdateSnackbar
 * only when the reported status equals 11.
 */
package app.home;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.tellabex.android.activities.main.HomeActivity;

public final class HomeActivityRef implements InstallStateUpdatedListener
{
   public final HomeActivity activity;

   public HomeActivityRef( HomeActivity activity )
   {
      this.activity = activity;
   }

   /** A downloaded update is offered for install. */
   @Override
   public void onStateUpdate(InstallState state)
   {
      // Every other install status is ignored, so progress or failure updates show nothing.
      if (state.installStatus() == 11) {
         activity.showUpdateSnackbar();
      }
   }
}
