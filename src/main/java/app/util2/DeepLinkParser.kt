package app.util2

import android.net.Uri

/**
 * Reads the design id out of a product link: the number after the last "~" of the last path
 * segment (".../earrings/aria-diamond-studs~1101.html" gives "1101"); null for other links.
 */
class DeepLinkParser private constructor() {

    companion object {
        private val instance = DeepLinkParser()

        @JvmStatic
        fun getInstance(): DeepLinkParser = instance

        @JvmStatic
        fun getParser(): DeepLinkParser = instance

        @JvmStatic
        fun parse(uri: Uri?): String? = instance.getDesignId(uri)
    }

    fun getDesignId(uri: Uri?): String? {
        val segment = uri?.lastPathSegment ?: return null
        val tilde = segment.lastIndexOf('~')
        if (tilde < 0) return null
        val id = segment.substring(tilde + 1).removeSuffix(".html")
        return if (id.isNotEmpty() && id.all { it.isDigit() }) id else null
    }
}
