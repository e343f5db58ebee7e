/*
 * Carries an app event's JSON, two flags and optional label through Java serialization;
 * readResolve swaps this holder for an AppEvent built from them.
 */
package app.session

import java.io.Serializable

internal class SerializedFlags(
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val json: String,
    private val label: String?
) : Serializable {
    private fun readResolve(): Any {
        return AppEvent(json, flagOne, flagTwo, label)
    }

    companion object {
        private const val serialVersionUID = 20160803001L
    }
}
