/*
 * Holds the home screen's observable state and event streams, plus the IO coroutine dispatcher
 * taken when the model is built.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel extends ViewModel
{
   public final CoroutineDispatcher repository;

   public final MutableLiveData stateData = new MutableLiveData();
   /**
    * This is the same object as stateData, not a copy, so a value posted through either name
    * reaches observers of both.
    */
   public final MutableLiveData currentState = stateData;

   public final MutableLiveData events = new MutableLiveData();

   public HomeViewModel()
   {
      this.repository = Dispatchers.getIO();
   }
}
