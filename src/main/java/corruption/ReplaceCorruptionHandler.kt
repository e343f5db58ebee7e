/*
 * Turns a DataStore CorruptionException into replacement data by returning whatever the supplied
 * function produces for it.
 */
package corruption

import androidx.datastore.core.CorruptionException
import app.ui.views.ProduceDataFunction

class ReplaceCorruptionHandler(
    produceNewData: ProduceDataFunction
) : x0.a_2<Any?> {

    val produceNewData: (CorruptionException) -> Any? = produceNewData

    override fun b(ex: CorruptionException): Any? {
        return this.produceNewData.invoke(ex)
    }
}
