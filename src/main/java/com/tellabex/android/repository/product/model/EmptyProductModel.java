/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.tellabex.android.repository.product.model;

public final class EmptyProductModel {}
