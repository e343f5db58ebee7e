/*
 * Holds four nullable string fields and renders them as labelled text lines.
 */
package com.tellabex.android.models

class TahDetails {
    var auth_key: String? = null
    var htoListItemCount: String? = null
    var isHtoAppointmentBooked: String? = null
    var status: String? = null

    /**
     * Each field goes on its own labelled line, and a null field appears as the text null.
     */
    override fun toString(): String {
        return "AuthKey ${auth_key}\n" +
                "htoListItemCount $htoListItemCount\n" +
                "isHtoAppointmentBooked $isHtoAppointmentBooked\n" +
                "status $status"
    }
}
