/*
 * Calls addToTahCart with the category code and two fixed strings and posts a successful result to
 * errorLiveData; a failure posts nothing.
 */
package app.browse.productlist

import app.repository.ApiRepository

suspend fun addToTahCartContinuation(
    categoryCode: String,
    viewModel: StoreViewModel
) {
    (ApiRepository.getInstance()?.addToTahCart(categoryCode, "tah", "ANDROID")?.onSuccess { data ->
        viewModel.errorLiveData.postValue(data)
    }?.onFailure { error ->
        error.toString()
    })
}
