/*
 * Wraps the app's BluestoneApi service, taken from the application component's apiProvider at
 * construction, and supplies the email encoding that the auth callbacks apply before writing
 * analytics.
 */
package app.auth2;

import com.tellabex.android.BlueStoneApplication;

import app.network2.BluestoneApi;
import app.util2.AppHelper;

public final class AuthApiClient {
    public final int mode;

    public BluestoneApi service;

    public AuthApiClient(final int mode) {
        this.mode = mode;
        // Mode 1 and every other mode fetch the service the same way, so the mode does not change
        // construction.
        switch (this.mode) {
            default:
                service = (BluestoneApi) BlueStoneApplication.sInstance.appComponent.apiProvider.get();
                break;
            case 1:
                service = (BluestoneApi) BlueStoneApplication.sInstance.appComponent.apiProvider.get();
                break;
        }
    }

    // Encodes a non-empty value for analytics; null or empty input yields an empty string.
    public final String prepareEmailForAnalytics(final String value) {
        switch (this.mode) {
            default:
                // Starting empty means null or zero-length input returns an empty string without
                // calling the encoder; the mode 0 branch below behaves the same.
                String encodeXorBase64 = "";
                if (value != null) {
                    if (value.length() > 0) {
                        encodeXorBase64 = AppHelper.getInstance().encodeXorBase64(value);
                    }
                }
                return encodeXorBase64;
            case 0:
                String encodeXorBase642 = "";
                if (value != null) {
                    if (value.length() > 0) {
                        encodeXorBase642 = AppHelper.getInstance().encodeXorBase64(value);
                    }
                }
                return encodeXorBase642;
        }
    }
}
