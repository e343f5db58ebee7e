/*
 * Three categories for classifying request errors: login-recoverable, transient, or other.
 */
package app.request;

public enum ErrorCategory {
    LOGIN_RECOVERABLE,

    OTHER,

    TRANSIENT
}
