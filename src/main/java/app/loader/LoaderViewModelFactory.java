/*
 * Builds view models for ViewModelProvider by always returning a new LoaderViewModel, whatever
 * class is requested; the extras overload hands off to a helper.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class LoaderViewModelFactory implements ViewModelProvider.Factory {
	
	@NonNull
	@Override
	@SuppressWarnings("unchecked")
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
		return (T) androidx.lifecycle.g_2.b(this, modelClass, extras);
	}
	
	@NonNull
	@Override
	@SuppressWarnings("unchecked")
	public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
		// modelClass is ignored, so asking for any other class fails with a ClassCastException
		// where the result is used.
		return (T) new LoaderViewModel();
	}
	
}
