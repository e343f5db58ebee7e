package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ResultContract {
    abstract fun createIntent(context: ComponentActivity, input: Any?): Intent?

    open fun createSynchronousResult(context: ComponentActivity, input: Any?): ContractResult? {
        // Null by default; only overriding contracts answer here without an intent.
        return null
    }

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?
}
