package activity.result.contract

import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import d0.f_2
import e.a_2
import e.m_2

// kind 0 requests a single permission; any other kind launches an IntentSender request.
class PermissionOrIntentSenderContract(val kind: Int) : ResultContract() {
    /**
     * The input type depends on kind: a permission String for 0, an m_2 request otherwise. A
     * mismatched input throws ClassCastException.
     */
    override fun createIntent(context: ComponentActivity, input: Any?): Intent {
        when (kind) {
            0 -> {
                // The extra holds an array, so the single permission is wrapped in a one-element
                // array.
                val strArr: Array<String> = arrayOf<String>(input as String)
                val intent = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                intent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr)
                return intent
            }

            else -> {
                var intentSenderRequest = input as m_2
                val intent2 = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                val fillInIntent = intentSenderRequest.b
                if (fillInIntent != null) {
                    val bundleExtra = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (bundleExtra != null) {
                        intent2.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra)
                        // The options bundle moves onto the outer intent and is removed from the
                        // fill-in intent, so only the outer intent carries it.
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            // When the fragment flag is set, the request is rebuilt with a null
                            // fill-in intent and its other three fields kept.
                            intentSenderRequest =
                                m_2(
                                    intentSenderRequest.a,
                                    null,
                                    intentSenderRequest.c,
                                    intentSenderRequest.d
                                )
                        }
                    }
                }
                intent2.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", intentSenderRequest)
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent2")
                }
                return intent2
            }
        }
    }

    override fun createSynchronousResult(context: ComponentActivity, input: Any?): ContractResult? {
        when (kind) {
            0 -> {
                // A zero result from f_2.a answers true at once. Null means the request intent
                // still has to be launched.
                return if (f_2.a(context, input as String) == 0) ContractResult(true) else null
            }

            else -> {
                return null
            }
        }
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Any? {
        when (kind) {
            0 -> {
                // -1 is Activity.RESULT_OK. A missing intent or any other result code means not
                // granted.
                if (intent == null || resultCode != -1) {
                    return false
                }
                val intArrayExtra =
                    intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                return if (intArrayExtra == null) {
                    false
                } else {
                    // 0 is PackageManager.PERMISSION_GRANTED. An empty results array gives false.
                    intArrayExtra.any { i -> i == 0 }
                }
            }

            else -> return a_2(intent, resultCode)
        }
    }
}
