/*
 * Output stream whose subclasses must also accept progress amounts through reportProgress.
 */
package app.request;

import java.io.OutputStream;

public abstract class ProgressOutputStream extends OutputStream {
    public abstract void reportProgress(long amount);
}
