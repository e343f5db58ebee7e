/*
 * Loads store details and posts a successful result to storeLiveData; a failure leaves it
 * untouched.
 */
package app.browse.productlist

import app.repository.ApiRepository

suspend fun fetchStoreDetailContinuation(
    viewModel: StoreViewModel
) {
    (ApiRepository.getInstance()?.fetchStoreDetail()?.onSuccess { data ->
        viewModel.storeLiveData.postValue(data)
    }?.onFailure { error ->
        error.toString()
    })
}
