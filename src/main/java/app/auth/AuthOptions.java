/*
 * Options type for AuthService; its constructor only passes 10 to the superclass.
 */
package app.auth;

import com.google.android.gms.internal.auth.k_2;

public final class AuthOptions extends k_2 {
    public AuthOptions() {
        super(10);
    }
}
