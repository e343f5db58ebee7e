/*
 * Bundles a context, an optional name, a ConfigCallback and the verbose and secure flags into one
 * value.
 */
package app.config

import android.content.Context
import app.callback.ConfigCallback

class ClientConfig(val context: Context, val name:String?, val callback: ConfigCallback, val verbose: Boolean, val secure: Boolean)
