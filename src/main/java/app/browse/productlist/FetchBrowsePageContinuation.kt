/*
 * Fetches a browse page from the repository and sends a successful result to one of two LiveData
 * fields, chosen by promClass.
 */
package app.browse.productlist

import app.repository.ApiRepository

suspend fun fetchBrowsePageContinuation(
    profile: Int,
    cityCode: String,
    filterQuery: String,
    pagingModelQuery: String,
    preferredCity: String,
    resultsPageNum: Int?,
    promClass: Boolean?,
    viewModel: StoreViewModel
) {
    (ApiRepository.getInstance()?.fetchBrowsePage(profile, cityCode, filterQuery, pagingModelQuery, preferredCity, resultsPageNum)?.onSuccess { data ->
        if (promClass == true) {
            // Only an explicit true selects cityLiveData; false and null both go to
            // detailLiveData.
            viewModel.cityLiveData.postValue(data)
        } else {
            viewModel.detailLiveData.postValue(data)
        }
    }?.onFailure { error ->
        error.toString()
    })
}
