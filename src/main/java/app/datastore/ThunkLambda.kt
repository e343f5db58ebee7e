/*
 * Runs one of several zero-argument bodies chosen by classId, with target and argument as its
 * inputs. classId 0 builds the preferences file path for PreferencesDelegate, and 1 resolves view
 * model creation extras. Classes 2 and any other value run notifyListener and return Unit.
 */
package app.datastore

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import df.a0_2
import df.e0_2
import df.u
import ef.l_2
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Several zero-argument lambdas sharing one class; [classId] selects which body runs.
 */
class ThunkLambda(
    val classId: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any>(0), Function0<Any> {

    /**
     * For any classId other than 2, an IOException from target.b.b is logged with target.d;
     * argument.c is then called with PROTOCOL_ERROR, and any second IOException is ignored.
     */
    fun notifyListener() {
        when (classId) {
            2 -> {
                val connection = target as u
                connection.b.a(connection, (argument as Ref.ObjectRef<*>).element as e0_2)
            }
            else -> {
                try {
                    (target as u).b.b(argument as a0_2)
                } catch (e: IOException) {
                    l_2.i(4, "Http2Connection.Listener failure for " + (target as u).d, e)
                    val stream = argument as a0_2
                    try {
                        stream.c(df.a_2.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }
        }
    }

    override fun invoke(): Any {
        when (classId) {
            0 -> {
                val applicationContext = target as Context
                val fileName = (argument as PreferencesDelegate).name + ".preferences_pb"
                // A preferences name of "settings" yields
                // filesDir/datastore/settings.preferences_pb.
                return File(applicationContext.applicationContext.filesDir, "datastore/" + fileName)
            }
            1 -> {
                val function0 = target as Function0<*>?
                val extras = if (function0 != null) function0.invoke() as CreationExtras? else null
                // Falls back to the activity's default extras when there is no function or when it
                // returns null.
                return extras ?: (argument as ComponentActivity).defaultViewModelCreationExtras
            }
            2 -> {
                notifyListener()
                return Unit
            }
            else -> {
                notifyListener()
                return Unit
            }
        }
    }
}
