package helpers

/** Held by the product page; no member of it is called. */
class ProductPageHelper
