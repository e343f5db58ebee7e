/*
 * Contract for a source reporting a ratio, an active flag and a timeout, plus fetchValue taking a
 * Kotlin Continuation.
 */
package app.measure;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface MeasurementSource {

    Double getRatio();

    Boolean isActive();

    Duration getTimeout();

    Object fetchValue(Continuation continuation);
}
