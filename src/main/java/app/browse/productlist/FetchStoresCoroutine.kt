/*
 * Asks the repository singleton for stores matching query and posts a success to
 * viewModel.responseLiveData; a null repository does nothing.
 */
package app.browse.productlist

import app.repository.ApiRepository

suspend fun fetchStoresCoroutine(
    query: String,
    viewModel: StoreViewModel
) {
    val result = ApiRepository.getInstance()?.requestStores(query)
    result?.onSuccess { response ->
        viewModel.responseLiveData.postValue(response)
    }?.onFailure { error ->
        error.toString()
    }
}
