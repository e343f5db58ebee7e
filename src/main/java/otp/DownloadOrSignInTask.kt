/*
 * Runs one of two background jobs on an AsyncTask, picked by the constructor used: a Google
 * account request or a URL-to-file download. The constructor fills source, target and callback.
 * doInBackground then does the blocking work off the main thread, and onPostExecute reacts to its
 * result on the main thread. In download mode the result is the Boolean from downloadFile, and the
 * callback hears only of success. In sign-in mode the result is always null, and a failure toast
 * follows unless the activity is finishing.
 */
package otp

import analytics.Analytics2
import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.widget.Toast
import androidx.appcompat.widget.g4_2
import com.tellabex.android.activities.login.LoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.internal.measurement.j7_2
import com.facebook.appevents.internal.FileDownloadTask.Callback as i_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import la.e_2
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Collections

class DownloadOrSignInTask : AsyncTask<Any, Any, Any?> {
    // 0: Google sign-in, 1: file download
    val mode: Int
    /**
     * Holds the URL string in download mode and the GoogleSignInAccount in sign-in mode.
     */
    val source: Any
    /**
     * The destination File in download mode, or the client built from the credential in sign-in
     * mode.
     */
    val target: Any
    /**
     * Either the download completion callback or a weak reference to the login activity, cast back
     * according to mode in onPostExecute.
     */
    val callback: Any


    constructor(
        uriStr: String,
        destFile: File,
        onSuccess: i_2
    ) {
        this.mode = 1
        this.source = uriStr
        this.target = destFile
        this.callback = onSuccess
    }

    // Builds an API client authorised for the account's profile scope
    constructor(account: GoogleSignInAccount, activityRef: WeakReference<*>) : super() {
        this.mode = 0
        this.source = account
        this.callback = activityRef

        val context = activityRef.get() as Context?
        val scopes = Collections.singleton("profile")
        e_2.g(scopes != null && scopes.iterator().hasNext())
        // The credential's scope string is this prefix followed by the scope entries, with
        // joiner.b placed between consecutive entries.
        val scope = StringBuilder("oauth2: ")
        val joiner = j7_2(24, k4.a_2(' '.toString(), 3)).b as k4.a_2
        val iterator = scopes.iterator()
        val joined = StringBuilder()
        try {
            if (iterator.hasNext()) {
                joined.append(k4.a_2.b(iterator.next()))
                while (iterator.hasNext()) {
                    joined.append(joiner.b as CharSequence)
                    joined.append(k4.a_2.b(iterator.next()))
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        val credential = g4_2(context, scope.append(joined.toString()).toString())
        // The account has type "com.google" and is named by the sign-in email, which also becomes
        // the credential's e field.
        val googleAccount = Account(account.email, "com.google")
        credential.f = googleAccount
        credential.e = googleAccount.name
        val transport = ya.d_2()
        val jsonFactory: bb.b_2 = bb.a_2.a
        val builder = fb.a_2(transport, jsonFactory, credential)
        builder.f = "Google Sign In Quickstart"
        this.target = fb.c_2(builder)
    }


    override fun onPostExecute(result: Any?) {
        when (mode) {
            0 -> {
                Analytics2.logResult(result)
                // The activity is held weakly so a pending task does not keep it reachable, and a
                // finishing activity gets no toast.
                val activity: Activity = (callback as WeakReference<*>).get() as LoginActivity
                if (!activity.isFinishing) {
                    Toast.makeText(activity, "Unable to login with Google", Toast.LENGTH_SHORT).show()
                }
                return
            }
            else -> {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        // A null result, as from a shielded downloadFile, fails this cast and goes
                        // to handleThrowable instead of the callback.
                        val booleanValue = result as Boolean
                        if (!CrashShieldHandler.isObjectCrashing(this) && booleanValue) {
                            try {
                                (callback as i_2).onComplete(target as File)
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, this)
                            }
                        }
                    } catch (th2: Throwable) {
                        CrashShieldHandler.handleThrowable(th2, this)
                    }
                }
                return
            }
        }
    }

    override fun doInBackground(vararg params: Any): Any? {
        var result: Boolean? = null
        when (mode) {
            0 -> {
                try {
                    // The request is built from the client made in the constructor and runs
                    // synchronously. Its result goes only to analytics, and any exception is
                    // printed and swallowed.
                    val resource = j7_2(25, target as fb.c_2)
                    val request: va.d_2 = fb.b_2(resource)
                    Analytics2.logResult(request.d())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Sign-in mode always returns null, so onPostExecute receives null.
                return null
            }
            else -> {
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        // The strings are handed on only to fit downloadFile's signature, because
                        // it reads the URL and the file from fields.
                        result = downloadFile(*(params as Array<String>))
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, this)
                    }
                }
                return result
            }
        }
    }

    /**
     * Returns true once the whole stream is copied and flushed, and false if opening or copying
     * throws an Exception. It returns null if the shield already marks this object or if a
     * non-Exception Throwable escapes.
     */
    fun downloadFile(vararg args: String): Boolean? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            try {
                val rurl = URL(this.source as String)
                DataInputStream(rurl.openStream()).use { inputStream ->
                    DataOutputStream(FileOutputStream(this.target as File)).use { outStream ->
                        inputStream.copyTo(outStream)
                        outStream.flush()
                    }
                }
                true
            } catch (e: java.lang.Exception) {
                false
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

}
