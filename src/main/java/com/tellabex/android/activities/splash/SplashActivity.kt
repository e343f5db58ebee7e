/*
 * Starts the app's first screen and routes to the next screen based on what the network work
 * reports back. On creation it queues the hamburger-menu request through the shared
 * MenuRepository, passing itself into a HomeApiCallback. It then trims the stored recent items to
 * the newest ten while the request is in flight, and queues a SearchKeywordPoster on the Facebook
 * SDK executor. As an ApiCallback, it opens the intro or home screen on a response, the
 * connection-error screen on an IOException, and otherwise shows a toast and closes. The database
 * helper it takes in onCreate is released in onDestroy.
 */
package com.tellabex.android.activities.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.tellabex.android.activities.introductory.IntroductoryActivity
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity
import com.tellabex.android.helper.DatabaseHelper
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.models.myactivity.RecentItemModel
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.DatabaseConnection
import com.j256.ormlite.table.TableUtils
import config.AppConfig
import handler.CompletionHandler
import home.HomeApiCallback
import menu.MenuRepository
import menu.MenuViewModel
import app.network2.ApiCallback
import com.facebook.FacebookSdk as SdkConfig
import app.search.SearchKeywordPoster
import com.facebook.internal.Validate as Validator
import java.io.IOException
import java.sql.SQLException
import java.sql.Savepoint

class SplashActivity : BaseActivity(), ApiCallback {
    /**
     * Set inside replaceRecentItems' try block and read again in its finally block, so a
     * connection opened before a failure can still be rolled back and closed.
     */
    private var connection: DatabaseConnection? = null
    private var savepoint: Savepoint? = null
    var recentItemDao: Dao<RecentItemModel, *>? = null
    private var databaseHelper: DatabaseHelper? = null
    /**
     * Rewrites the whole recent-items table inside one thread connection. It clears the table and
     * re-creates the given rows, then commits to the savepoint or rolls back to it depending on
     * whether any SQLException was raised.
     */
    private fun replaceRecentItems(recentItemModels: List<RecentItemModel?>?) {
        var insertFailed = false
        try {
            Log.d(
                SplashActivity::class.java.name,
                "deleting all records and keeping latest 10 records"
            )
            recentItemDao = databaseHelper!!.recentItemDao
            connection = recentItemDao!!.startThreadConnection()
            savepoint = connection!!.setSavePoint("before dropping")
            // Deletes every row of the RecentItemModel table, including the rows that were just
            // read, so the loop below is their only copy.
            TableUtils.clearTable(databaseHelper!!.getConnectionSource(), RecentItemModel::class.java)
            // A null list throws NullPointerException here, which the SQLException handler does
            // not catch. The list is read newest first: re-created oldest first, the new ids keep
            // its order.
            for (recentItem in recentItemModels!!.asReversed()) {
                recentItemDao!!.create(recentItem)
            }
        } catch (e: SQLException) {
            insertFailed = true
            Log.e("TAG", "insertData: $e")
        } finally {
            // Copied into a local so it can be smart-cast, because connection is a mutable
            // property.
            val currentConnection = connection
            if (currentConnection != null) {
                try {
                    // After a database error, the clear and any rows created before the failure
                    // are rolled back to the savepoint.
                    if (insertFailed) {
                        currentConnection.rollback(savepoint)
                    } else {
                        currentConnection.commit(savepoint)
                    }
                } catch (e: SQLException) {
                    Log.e("TAG", "insertData: $e")
                }
                // Kept in its own try so a failed commit or rollback still ends the thread
                // connection.
                try {
                    recentItemDao!!.endThreadConnection(connection)
                } catch (e: SQLException) {
                    Log.e("TAG", "insertData: $e")
                }
            }
        }
    }

    /**
     * Opens home and closes this screen, then shows the given message as a long toast.
     */
    override fun onMessageThenGoHome(message: String?) {
        startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
        finish()
        Toast.makeText(this@SplashActivity, message, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * An IOException opens the connection-error screen without finishing this one. Any other
     * throwable shows a generic toast and finishes.
     */
    override fun handleLoadError(throwable: Throwable) {
        if (throwable is IOException) {
            val intent =
                Intent(this@SplashActivity, ConnectionErrorActivity::class.java)
            // Passes this activity's fully qualified class name under the "class" extra.
            intent.putExtra("class", "com.tellabex.android.activities.splash.SplashActivity")
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } else {
            Toast.makeText(
                this@SplashActivity,
                "Our developers are working on something better. :P",
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get<MenuViewModel>(
            MenuViewModel::class.java
        )
        // Shared repository instance, created on first use
        val repository = synchronized(MenuRepository.lock) {
            if (MenuRepository.instance == null) {
                MenuRepository.instance = MenuRepository()
            }
            MenuRepository.instance as MenuRepository
        }
        val blueStoneService = repository.blueStoneService
        val call = blueStoneService.getHamburgerMenu()
        // Runs asynchronously, so the database trimming below finishes before any ApiCallback
        // method can run.
        call.enqueue(HomeApiCallback(this, repository))
        try {
            // The null check means the trim runs only while no helper is held by this instance.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
                recentItemDao = databaseHelper!!.recentItemDao
                // Orders by id descending and limits to 10, so with ids 1..25 the query returns 25
                // down to 16, newest first.
                val queryBuilder = recentItemDao!!.queryBuilder()
                queryBuilder.limit(10L)
                queryBuilder.orderBy("id", false)
                val storedItems = recentItemDao!!.query(queryBuilder.prepare())
                // After this call the table holds at most those 10 rows.
                replaceRecentItems(storedItems)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        val completionHandler = CompletionHandler(5, this)
        // Each Validate.notNull call throws if its argument is null, so a missing SDK application
        // id stops onCreate here.
        Validator.notNull(this, "context")
        Validator.notNull(completionHandler, "completionHandler")
        Validator.notNull(this, "context")
        val applicationId = SdkConfig.getApplicationId()
        Validator.notNull(applicationId, "applicationId")
        val appContext: Context = applicationContext
        // The lookup runs on the SDK executor and reports to the completion handler
        SdkConfig.getExecutor().execute(
            SearchKeywordPoster(appContext, applicationId, completionHandler, 9, 0)
        )
    }

    /**
     * Releases the helper taken in onCreate; clearing the field keeps a second onDestroy from
     * releasing it twice.
     */
    override fun onDestroy() {
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper()
            databaseHelper = null
        }
        super.onDestroy()
    }

    override fun onResponse(response: Any?) {
        // The response is cast to String?, so any other non-null type throws ClassCastException
        // before navigation.
        val authToken = response as String?
        AppConfig.getInstance().hamburgerMenuNew = authToken
        // A first start opens the intro, whose card leads home; later starts open home.
        val next = if (SharedPreferenceHandler.getInstance().isFirstInstall) IntroductoryActivity::class.java else HomeActivity::class.java
        startActivity(Intent(this@SplashActivity, next))
        finish()
    }
}
