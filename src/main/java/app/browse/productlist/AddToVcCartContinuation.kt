/*
 * Calls addToVcCart with the item code and two fixed strings and posts a successful result to
 * loadingLiveData; a failure posts nothing.
 */
package app.browse.productlist

import app.repository.ApiRepository

suspend fun addToVcCartContinuation(
    vcItemCode: String,
    viewModel: StoreViewModel
) {
    (ApiRepository.getInstance()?.addToVcCart(vcItemCode, "videoCallTah", "ANDROID")?.onSuccess { data ->
        viewModel.loadingLiveData.postValue(data)
    }?.onFailure { error ->
        error.toString()
    })
}
