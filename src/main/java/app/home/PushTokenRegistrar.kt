/*
 * Passes a completed token task's string result to WebEngage as the push registration id.
 */
package app.home

import com.webengage.sdk.android.WebEngage
import messaging.TokenListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class PushTokenRegistrar() : OnCompleteListener<String>, TokenListener {

    override fun onComplete(task: Task<String>) {
        try {
            // Reading the result of a failed task throws; the exception is only printed.
            WebEngage.get().setRegistrationID(task.result as String?)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
