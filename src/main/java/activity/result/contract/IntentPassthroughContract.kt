package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import e.a_2

class IntentPassthroughContract : ResultContract() {
    override fun createIntent(context: ComponentActivity, input: Any?): Intent? {
        // The input is launched as-is. A non-Intent input throws ClassCastException.
        return input as Intent?
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Any? {
        return a_2(intent, resultCode)
    }
}
