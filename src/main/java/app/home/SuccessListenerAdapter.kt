/*
 * Forwards a Tasks success result to the wrapped function; both branches call it the same way, so
 * type does not change behaviour.
 */
package app.home

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(
    val type: Int,
    val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                function.invoke(result)
            }
            else -> {
                function.invoke(result)
            }
        }
    }
}
