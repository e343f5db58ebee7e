package com.tellabex.android.savenotifications

import adapters.NotificationAdapter
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellabex.android.R
import com.tellabex.android.helper.SharedPreferenceHandler
import app.binding.DetailsSectionBinding
import base.BaseActivity as p_2
import java.util.Locale
import app.browse.adapter.ViewClickHandler
import app.notifications.NotificationsViewModel
import app.browse.callbacks.ListChangeObserver
import s1.c0_2
import s1.g0_2
import s1.i0_2

class SaveNotificationActivity: p_2() {

    lateinit var viewModel: NotificationsViewModel

    lateinit var adapter: NotificationAdapter
    lateinit var notifications:ArrayList<NotificationEntity>
    private lateinit var binding: DetailsSectionBinding

    /**
     * Kept to 23 characters, the log tag length limit on older Android releases.
     */
    val TAG = "SaveNotificationActivit"

    fun getBinding(): DetailsSectionBinding {
        val tmpBinding = this.binding
        return tmpBinding

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_notification)
        binding = DataBindingUtil.b(window.decorView.findViewById<ViewGroup>(android.R.id.content),
            0, R.layout.activity_save_notification) as DetailsSectionBinding
        viewModel = ViewModelProvider(
            this, SaveNotificationViewModelFactory(context = this)
        )[NotificationsViewModel::class.java]

        NotificationsDatabase.databaseProvider.getDatabase(this)

        getBinding().list.layoutManager = LinearLayoutManager(this)
        // With a fixed size, adapter changes are assumed not to resize the list view itself.
        getBinding().list.setHasFixedSize(true)


        notifications = ArrayList<NotificationEntity>()
        getBinding().backButton.setOnClickListener(ViewClickHandler(17, this))
        // Opening this screen resets the new-notification count to zero.
        SharedPreferenceHandler.getInstance().setNewNotificationCount(0)

        // Observe all saved notifications, newest first
        val dao = viewModel.dao
        val query = g0_2.a(0, "select * from notifications order by createdDate DESC")
        val tracker = (dao.database as c0_2).e
        val tableNames = arrayOf("notifications")
        val computeFunction = androidx.loader.content.g_2(1, dao, query)
        val resolvedTableNames = tracker.d(tableNames)
        // Every observed table must be known to the invalidation tracker
        for (tableName in resolvedTableNames) {
            // Lowercased with Locale.US so the lookup does not depend on the device locale, such
            // as the Turkish dotted i.
            if (!tracker.d.containsKey(tableName.lowercase(Locale.US))) {
                // An unknown table fails here, before any observer is attached.
                throw IllegalArgumentException("There is no table with name $tableName")
            }
        }
        val liveDataContainer = tracker.j
        i0_2(liveDataContainer.a as c0_2, liveDataContainer, computeFunction, resolvedTableNames).observe(
            /* lifecycleOwner = */ this,
            /* observer = */ ListChangeObserver(this, 1)
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
