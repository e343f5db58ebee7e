package app.text

/**
 * String joins that the shrinker pulled out of their callers: build(a, b) and concat(a, b) give
 * a followed by b (a null part reads as "").
 */
object IdNameBuilder {
    @JvmStatic
    fun build(first: String?, second: String?): String = (first ?: "") + (second ?: "")

    @JvmStatic
    fun concat(text: String?, value: Int): String = (text ?: "") + value
}
