/*
 * Shows the saved notifications, newest first, and keeps the list current as rows change. onCreate
 * binds the layout, gets the view model through a factory that is given this activity as its
 * context, and resets the new-notification count to zero. It then builds a query over the view
 * model's DAO and turns it into LiveData through the database's invalidation tracker. As a result,
 * the list is read again whenever the notifications table changes while the activity is started.
 */
package com.tellabex.android.savenotifications

import com.tellabex.android.adapter.NotificationAdapter
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellabex.android.R
import com.tellabex.android.helper.SharedPreferenceHandler
import app.binding.DetailsSectionBinding
import base.BaseActivity
import java.util.Locale
import app.browse.adapter.ViewClickHandler
import app.notifications.NotificationsViewModel
import app.browse.callbacks.ListChangeObserver
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

class SaveNotificationActivity: BaseActivity() {

    lateinit var viewModel: NotificationsViewModel

    lateinit var adapter: NotificationAdapter
    lateinit var notifications:ArrayList<NotificationEntity>
    private lateinit var binding: DetailsSectionBinding

    val TAG = "SaveNotificationActivit"

    fun getBinding(): DetailsSectionBinding {
        val tmpBinding = this.binding
        return tmpBinding

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_notification)
        // Binds the first child of the content frame, which is the root of the inflated layout;
        // the !! throws if no binding exists for that view.
        binding = DataBindingUtil.bind<DetailsSectionBinding>(
            window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        viewModel = ViewModelProvider(
            this, SaveNotificationViewModelFactory(context = this)
        )[NotificationsViewModel::class.java]

        NotificationsDatabase.databaseProvider.getDatabase(this)

        getBinding().list.layoutManager = LinearLayoutManager(this)
        getBinding().list.setHasFixedSize(true)


        notifications = ArrayList<NotificationEntity>()
        getBinding().backButton.setOnClickListener(ViewClickHandler(17, this))
        SharedPreferenceHandler.getInstance().setNewNotificationCount(0)

        // Observe all saved notifications, newest first
        val dao = viewModel.dao
        // Acquired with zero bind arguments, since the query text has no placeholders.
        val query = RoomSQLiteQuery.acquire("select * from notifications order by createdDate DESC", 0)
        val tracker = (dao.database as RoomDatabase).invalidationTracker
        val tableNames = arrayOf("notifications")
        // The lambda passed to createLiveData calls this each time the tracker reports a change,
        // and the false flag keeps that call outside a transaction.
        val computeFunction = androidx.loader.content.g_2(1, dao, query)
        // Every observed table must be known to the invalidation tracker; an unknown table fails
        // in createLiveData, before any observer is attached.
        tracker.createLiveData<List<NotificationEntity>>(tableNames, false) { computeFunction.call() }.observe(
            /* lifecycleOwner = */ this,
            /* observer = */ ListChangeObserver(this, 1)
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
