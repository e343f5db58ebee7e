/*
 * Pairs an owning BaseActivity with a fixed index, both set once in the constructor and never
 * changed.
 */
package app.home;

import base.BaseActivity;
import app.listener.ActivityListener;

public final class BoundArgs implements ActivityListener
{
   public final int index;
   public final BaseActivity owner;

   public BoundArgs(BaseActivity baseActivity, int index) {
      this.index = index;
      owner = baseActivity;
   }
}
