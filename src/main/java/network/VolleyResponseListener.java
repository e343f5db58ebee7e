package network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Receives the outcome of a ConnectionManager request, tagged with the request code the caller
 * passed in. The response and the error may be null (see ConnectionManager.getJsonResponse).
 */
public interface VolleyResponseListener {

    void onSuccess(int differentiator, JSONObject response);

    void onError(int differentiator, VolleyError error);
}
