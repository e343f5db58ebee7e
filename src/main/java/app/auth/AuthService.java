/*
 * Auth service built from AuthOptions; initializing the class constructs one instance with new
 * default AuthOptions.
 */
package app.auth;

import app.authapi.BaseAuthService;

public final class AuthService extends BaseAuthService {

    static {
        AuthOptions authOptions = new AuthOptions();
        new AuthService(authOptions);
    }

    public AuthService(final AuthOptions authOptions) {
        super(authOptions);
    }
}
