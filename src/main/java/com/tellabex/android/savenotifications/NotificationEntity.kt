/*
 * Immutable record of one saved notification: title, message, optional url and cta strings, and
 * its creation date.
 */
package com.tellabex.android.savenotifications

import androidx.annotation.Keep
import java.util.Date

@Keep
data class NotificationEntity(
    val id:Long,
    val title:String,
    val message: String,
    val url:String?,
    val cta:String?,
    val createdDate: Date,
)
