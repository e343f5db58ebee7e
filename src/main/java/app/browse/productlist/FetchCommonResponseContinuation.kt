/*
 * Fetches the common response for a profile and posts a successful result to bannerLiveData; a
 * null repository skips the call.
 */
package app.browse.productlist

import app.repository.ApiRepository

suspend fun fetchCommonResponseContinuation(
    profile: String,
    viewModel: StoreViewModel
) {
    (ApiRepository.getInstance()?.fetchCommonResponse(profile)?.onSuccess { data ->
        viewModel.bannerLiveData.postValue(data)
    }?.onFailure { error ->
        error.toString()
    })
}
