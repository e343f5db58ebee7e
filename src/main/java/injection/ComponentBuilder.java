/*
 * Collects the two modules the app component is made from, through setters that return the builder
 * so calls can chain, and makes the component once both are present.
 */
package injection;

import app.network.interceptor.ContextAwareCallback;
import app.network.interceptor.LoggingCallback;

import di.AppComponent;

/** Builder of the app component; both parts must be set before build(). */
public class ComponentBuilder {
    private LoggingCallback loggingCallback;
    private ContextAwareCallback contextAwareCallback;

    public ComponentBuilder setLoggingCallback(LoggingCallback loggingCallback) {
        this.loggingCallback = loggingCallback;
        return this;
    }

    public ComponentBuilder setContextAwareCallback(ContextAwareCallback contextAwareCallback) {
        this.contextAwareCallback = contextAwareCallback;
        return this;
    }

    public AppComponent build() {
        // A missing module stops the build with IllegalStateException before any provider exists;
        // a module set twice keeps its last value.
        if (loggingCallback == null) throw new IllegalStateException("LoggingCallback must be set");
        if (contextAwareCallback == null) throw new IllegalStateException("ContextAwareCallback must be set");
        return new AppComponent(loggingCallback, contextAwareCallback);
    }
}
