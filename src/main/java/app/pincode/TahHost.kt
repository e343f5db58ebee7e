package app.pincode

/** A screen that hosts the try-at-home flow (the product page). */
interface TahHost
