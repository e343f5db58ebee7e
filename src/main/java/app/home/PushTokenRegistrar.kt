package app.home

import com.webengage.sdk.android.WebEngage
import messaging.TokenListener
import registry.TokenRegistry
import tasks.CompleteListener
import tasks.TaskResult

class PushTokenRegistrar() : CompleteListener, TokenListener {

    constructor(registry: TokenRegistry) : this()

    /**
     * A result that is not a String fails the cast and is only printed. The registration id is
     * then left unset.
     */
    override fun onComplete(task: TaskResult<*>) {
        try {
            WebEngage.get().setRegistrationID(task.result as String?)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
