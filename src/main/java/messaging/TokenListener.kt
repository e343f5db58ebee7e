package messaging

import com.google.android.gms.tasks.Task

/** Receives the push token fetch's finished task. */
interface TokenListener {
    fun onComplete(task: Task<String>)
}
