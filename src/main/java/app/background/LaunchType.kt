package app.background

/** How a screen was reached; kept in TempDataManager. */
enum class LaunchType {
    DEEPlINKING, FILTER_ACTIVITY, HOME_ACTIVITY, SEARCH_ACTVITIY, SORT_ACTIVITY
}
