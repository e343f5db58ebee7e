package app.browse.callbacks

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.tellabex.android.adapter.NotificationAdapter
import base.BaseActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.TempDataManager
import com.tellabex.android.savenotifications.NotificationEntity
import com.tellabex.android.savenotifications.SaveNotificationActivity

// Mode 0 reloads the browse page after a sort change; other modes refresh the saved notifications.
@Suppress("UNCHECKED_CAST")
class ListChangeObserver(private val owner: BaseActivity, private val mode: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 requires owner to be a BrowsePageActivity. The cast smart-casts owner for
                // the rest of the branch.
                owner as BrowsePageActivity
                TempDataManager.sortBy = TempDataManager.getTempDataManager().getmSortString()
                // Clearing the list and resetting to page 1 before fetching makes the new sort
                // replace the results instead of appending to them.
                owner.designItemsList.clear()
                owner.pageNumber = 1
                owner.fetchDesigns(
                    owner.apiPath,
                    owner.categoryTags,
                    TempDataManager.getTempDataManager().getmSortString(),
                    owner.searchTerm,
                    owner.storeIds
                )
            }

            else -> {
                (owner as SaveNotificationActivity).also { notifications ->
                    Log.e(notifications.TAG, "onCreate: $o")
                    (o as List<NotificationEntity>).also { entities ->
                        notifications.mList.clear()
                        // An empty list shows the empty view and hides the list. mList has already
                        // been cleared, so it stays empty.
                        if (entities.isEmpty()) {
                            notifications.binding.emptyView.visibility = View.VISIBLE
                            notifications.binding.recyclerView.visibility = View.GONE
                        } else {
                            notifications.binding.emptyView.visibility = View.GONE
                            notifications.binding.recyclerView.visibility = View.VISIBLE
                            // The observed value must be an ArrayList<NotificationEntity>. Any
                            // other List type throws ClassCastException.
                            notifications.mList = entities as ArrayList<NotificationEntity>
                            // A new adapter is built on every change, bound to the replaced mList.
                            notifications.adapter = NotificationAdapter(
                                notifications,
                                1,
                                notifications.mList
                            )
                            notifications.binding.recyclerView.adapter = notifications.adapter
                        }
                    }
                }
            }
        }
    }
}
