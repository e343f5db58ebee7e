/*
 * Request methods a request can use: GET, POST or DELETE.
 */
package app.request;

public enum HttpMethod {
    GET, POST, DELETE
}
