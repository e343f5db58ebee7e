package utils

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to a function. */
class CertificateTabListener(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
