/*
 * Fetches the wishlist and posts a successful result to menuLiveData; a failure posts nothing.
 */
package app.browse.productlist

import app.repository.ApiRepository

suspend fun fetchWishlistContinuation(viewModel: StoreViewModel) {
    (ApiRepository.getInstance()?.fetchWishlist()?.onSuccess { data ->
        viewModel.menuLiveData.postValue(data)
    }?.onFailure { error ->
        error.toString()
    })
}
