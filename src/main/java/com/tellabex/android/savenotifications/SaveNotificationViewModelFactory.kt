/*
 * Builds any requested view model by reflection, passing the stored context to its single-Context
 * constructor.
 */
package com.tellabex.android.savenotifications

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Keep
class SaveNotificationViewModelFactory(val context: Context):  ViewModelProvider.Factory {

    @Keep
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws if the class has no public constructor that takes exactly one Context.
        return modelClass.getConstructor(Context::class.java).newInstance(context)
    }
}
