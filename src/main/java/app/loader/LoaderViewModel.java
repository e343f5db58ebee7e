/*
 * Holds LoaderInfo entries in a SparseObjectArray that outlives configuration changes, and when
 * the view model is cleared, hard-destroys each entry and empties the array.
 */
package app.loader;

import androidx.lifecycle.ViewModel;

import app.collection.SparseObjectArray;

public final class LoaderViewModel extends ViewModel {
	
	public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory();
	
	public final SparseObjectArray loaders = new SparseObjectArray();
	public boolean creating = false;
	
	@Override
	public final void onCleared() {
		super.onCleared();
		
		final SparseObjectArray loaders = this.loaders;
		final int size = loaders.size();
		// The cast expects every stored value to be a LoaderInfo.
		for (int i = 0; i < size; i++) {
			((LoaderInfo) loaders.valueAt(i)).destroy(true);
		}
		// Cleared only after the loop, so each destroy(true) runs while its entry is still
		// present.
		loaders.clear();
	}
}
