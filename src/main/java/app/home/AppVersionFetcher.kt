/*
 * Fetches the app version through a shared HomeActivityRepository, created on first use, and posts
 * a successful result to the view model's versionData; failures change nothing.
 */
package app.home

import com.tellabex.android.activities.main.repos.HomeActivityRepository

class AppVersionFetcher(private val viewModel: BrowseViewModel) {
    suspend fun fetch() {
        // Creating the instance under the lock means concurrent callers create at most one
        // repository.
        val repository: HomeActivityRepository? = synchronized(HomeActivityRepository.lock) {
            if (HomeActivityRepository.instance == null) {
                HomeActivityRepository.instance = HomeActivityRepository()
            }
            HomeActivityRepository.instance as HomeActivityRepository
        }
        repository?.fetchAppVersion()?.onSuccess { data ->
            // Update the ViewModel's LiveData.
            viewModel.versionData.postValue(data)
        }?.onFailure {
            it.toString()
        }
    }
}
