/*
 * API client with two setups: the one-argument constructor connects to IdentityApi with no options
 * and default settings, while the two-argument constructor connects to AuthApi with the given
 * AuthService as its options and settings built by buildSettings, which makes a new settings
 * object for each client.
 */
package app.auth;

import android.content.Context;

import app.api.ApiClient;
import app.api.ApiOptions;
import app.api.ClientSettings;
import app.authapi.AuthApi;
import app.identity.IdentityApi;
import app.session.CodeMapper;
import app.ui.ListBinding;

public final class AuthClient extends ApiClient {
    public AuthClient(Context context) {
        super(context, IdentityApi.API, ApiOptions.NONE, ClientSettings.DEFAULT);
    }

    public AuthClient(Context context, final AuthService currentService) {
        super(context, AuthApi.API, currentService, buildSettings());
    }

    // Client settings whose builder carries a CodeMapper(23)
    private static ClientSettings buildSettings() {
        ListBinding builder = new ListBinding();
        builder.mapper = new CodeMapper(23);
        final ClientSettings options = builder.build();
        return options;
    }
}
