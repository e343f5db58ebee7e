/*
 * Sends app network requests through Volley and loads images with Glide. GET and POST requests
 * carry one shared header map and go onto the application-wide request queue, which is created on
 * first use. Results reach a VolleyResponseListener together with the caller's int differentiator.
 * Any response whose message reports an invalid or missing auth key logs the user out and shows a
 * dialog that closes the app instead. The sharedPreferenceHandler field is created only by
 * getJsonResponse, postJsonWithParam or postWebEngageEvents, and the headers need it, so
 * postFcmToken depends on one of those having run first.
 */
package com.tellabex.android.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;
import com.tellabex.android.constants.URLConstants;
import com.bumptech.glide.Glide;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;

import org.json.JSONObject;

import com.android.volley.toolbox.Volley;

import com.bumptech.glide.request.RequestOptions;

import com.android.volley.RequestQueue;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ErrorListener;

import network.VolleyResponseListener;

public class ConnectionManager{

    private static final String TAG = ConnectionManager.class.getSimpleName();
    private static ConnectionManager mConnectionManager;
    /**
     * Created from the first Context given to one of the request methods; it supplies the auth key
     * for headers and performs the logout on session expiry.
     */
    SharedPreferenceHandler sharedPreferenceHandler;


    public static String getTag() {
        return TAG;
    }


    /**
     * Returns early for a finishing Activity, since its window can no longer host a dialog. The
     * dialog cannot be cancelled, so OK is the only way out, and OK casts the context to Activity
     * and calls finishAffinity.
     */
    private void alertExitTheApp(final Context context) {
        if (context instanceof Activity) {
            boolean isFinishing = ((Activity) context).isFinishing();
            if (isFinishing) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setCancelable(false);
        builder.setMessage("Session expired! Please relaunch the app.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finishAffinity();
            }
        });
        builder.create().show();
    }

    /**
     * Creates the single instance on first call and returns the same one afterwards.
     */
    public static ConnectionManager getConnectionManager() {
        if (mConnectionManager == null) {
            mConnectionManager = new ConnectionManager();
        }
        return mConnectionManager;
    }

    /**
     * Cleared at the start of each getJsonResponse and set from the GET response callback once the
     * response arrives.
     */
    JSONObject mJsonObjectResponse;


    /**
     * Builds a new map on each call, so every request sends the current auth key, luid and
     * pincode. The auth key comes from this instance's handler, so that handler must already
     * exist. The luid and pincode come from the SharedPreferenceHandler singleton.
     */
    private Map<String, String> getParamsValue() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auth_key", sharedPreferenceHandler.getAuthKey());
        map.put("api_key", "YOUR_API_KEY");
        map.put("x-bls-ua-client", "ANDROID");
        map.put("client", "Android App");
        map.put("version_code", "183-2.1.58");
        map.put("x-bls-client-app", "true");
        map.put("we_luid", SharedPreferenceHandler.getInstance().getWE_LUID());
        map.put("pincode", SharedPreferenceHandler.getInstance().getPincode());
        return map;
    }

    private void lazyLoadImage(Context context, String mImageUrl,
                               final ImageView mImageView, int defaultImg) {
        try {


            // When the gray flag is set, the white placeholder replaces whatever default the
            // caller passed.
            if (TempDataManager.ishasGray()) {
                defaultImg = R.drawable.ic_placeholder_white;
            }
            // A null or empty URL leaves the view untouched, with no placeholder set.
            if(mImageUrl!=null && !mImageUrl.isEmpty()) {

                RequestOptions options = new RequestOptions()
                        .placeholder(defaultImg);

                Glide
                        .with(context)
                        .load(mImageUrl)
                        .apply(options)
                        .into(mImageView);

                // Glide loads asynchronously, so the view is only made visible here; the
                // placeholder shows until the image arrives.
                if (mImageView.getVisibility() == View.GONE) {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex){
            // Any exception while setting up the load is logged and the view is left as it is.
            Log.e(TAG, "lazyLoadImage: ", ex);
        }


    }

    /**
     * Same as lazyLoadImage, except that a default of -1 loads with no placeholder. The gray check
     * runs first, so with the gray flag set a -1 becomes the white placeholder and a placeholder
     * is applied after all.
     */
    private void lazyLoadImage_pdp(Context context, String mImageUrl,
                                   final ImageView mImageView, int defaultImg) {
        try {


            if (TempDataManager.ishasGray()) {
                defaultImg = R.drawable.ic_placeholder_white;
            }
            if(mImageUrl!=null && !mImageUrl.isEmpty()) {



                if(defaultImg!=-1) {
                    Glide
                            .with(context)
                            .load(mImageUrl)
                            .apply(new RequestOptions()
                                    .placeholder(defaultImg))
                            .into(mImageView);
                }else{
                    Glide
                            .with(context)
                            .load(mImageUrl)
                            .into(mImageView);
                }
                if (mImageView.getVisibility() == View.GONE) {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex){
            Log.e(TAG, "lazyLoadImage_pdp: ", ex);
        }


    }

    /**
     * Shows the message in a custom layout inside a short Toast. The empty makeText text is never
     * seen, because setView replaces the content. Bottom and FILL_HORIZONTAL gravity stretch it
     * across the screen width.
     */
    public static void showCustomAddCartSnackBar(Context context, String message) {

        @SuppressLint("ShowToast") Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.customaddcarttoast, null);

        TextView snackbar_text_view = layout.findViewById(R.id.cartsnackbartext);

        snackbar_text_view.setText(message);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    public static void showCustomSnackBar(Context context, String message) {
       // The no-internet message is dropped here. A null message throws.
       if(!message.equals(context.getString(R.string.error_no_internet))) {

            @SuppressLint("ShowToast") Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.customtoast, null);

            TextView snackbar_text_view = layout.findViewById(R.id.cartsnackbartext);

            snackbar_text_view.setText(message);
            toast.setView(layout);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.show();

       }

    }

    /**
     * Static entry points that let the anonymous request subclasses below reach the session dialog
     * and header map of a given instance.
     */
    public static void exitOnSessionExpired(ConnectionManager connectionManager, Context context) {
        connectionManager.alertExitTheApp(context);
    }

    public static Map getHeaderParams(ConnectionManager connectionManager) {
        return connectionManager.getParamsValue();
    }

    //Use For Url only
    public void cloudinaryImageLoad(ImageView imageView, String url, int width, int height, boolean isUseIncode) {
        if (url != null && !url.isEmpty()) {
            url = url.replaceAll(" ", "%20"); // to handle space in url
            lazyLoadImage(imageView.getContext(), url, imageView, R.drawable.ic_placeholder_grey);
        }
    }

    //Use For Url only
    public void cloudinaryImageLoadProductList(Context context, ImageView imageView, String url) {
        lazyLoadImage(context, url, imageView, R.drawable.ic_placeholder_grey);
    }

    //Use For Url only
    public void cloudinaryImageLoadProductList_Test(ImageView imageView, String url) {
        lazyLoadImage_pdp(imageView.getContext(), url, imageView, R.drawable.ic_placeholder_grey);
    }

    /**
     * Queues a GET and routes the JSON result to the listener by differentiator. When offline it
     * opens ConnectionErrorActivity instead, and then no request is sent and the listener is never
     * called.
     */
    public JSONObject getJsonResponse(final Context context, final int differentiator, String url,
                                      final VolleyResponseListener listener) {
        Log.e(TAG, "getJsonResponse: url " + url);
        // Drops the previous call's response so the field only ever holds this request's result.
        if (mJsonObjectResponse != null) mJsonObjectResponse = null;
        if (sharedPreferenceHandler == null) {
            sharedPreferenceHandler = new SharedPreferenceHandler(context);
        }
        JsonObjectRequest request;
        RequestQueue requestQueue;
        // to check no internet connection actiivty
        if (!BlueStoneContext.NetworkUtils.getInstance(context).isConnected()) {
            Intent intent = new Intent(context, ConnectionErrorActivity.class);
            intent.putExtra("class", "com.tellabex.android.activities.product.SimilarProductActivity");
            // CLEAR_TOP with SINGLE_TOP reuses an existing ConnectionErrorActivity in the task
            // instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else {
           // method 0 is GET
           request = new JsonObjectRequest(0, url, null, new Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    mJsonObjectResponse = response;
                    try {
                        // The session check comes before any differentiator routing, so an expired
                        // key never reaches the listener.
                        if ("Invalid AUTH key".equalsIgnoreCase(response.optString("message")) ||
                                "AUTH key is mising".equalsIgnoreCase(response.optString("message"))) {
                            sharedPreferenceHandler.logoutUser();
                            exitOnSessionExpired(ConnectionManager.this, context);
                        } else {
                            // Differentiators 46, 51, 53 and 100 pass any response on. 36 passes
                            // it only when status is 200 and passes null otherwise. 52 is the
                            // reverse: status 201 gives null, anything else gives the response.
                            if (differentiator == 46) {
                                listener.onSuccess(differentiator, response);
                            } else if (differentiator == 36) {
                                if(response.optInt("status") == 200) {
                                    listener.onSuccess(differentiator, response);
                                }else{
                                    listener.onSuccess(differentiator, null);
                                }
                            } else if (differentiator == 51) {
                                listener.onSuccess(differentiator, response);
                            }else if (differentiator == 52) {
                                if (response.optInt("status") == 201) {
                                    listener.onSuccess(differentiator, null);
                                } else {
                                    listener.onSuccess(differentiator, response);
                                }
                            }else if (differentiator == 53) {
                                listener.onSuccess(differentiator, response);
                            } else if(differentiator == 100){
                                listener.onSuccess(differentiator, response);
                            } else {
                                // optInt gives 0 when status is missing or not numeric, and
                                // optString gives "" when message is missing. For example,
                                // {"status":"success"} gives 0 here, matches neither the message
                                // nor 500, then matches "success" and goes to onSuccess. Any
                                // response that matches none of these reaches onError with a null
                                // error.
                                if (response.optInt("status") == 200) {
                                    listener.onSuccess(differentiator, response);
                                }else if(response.optInt("status") != 200 &&
                                        "No Items Present".equalsIgnoreCase
                                                (response.optString("message"))) {
                                    listener.onSuccess(differentiator, response);
                                }
                                else if(response.optInt("status") == 500){
                                    listener.onSuccess(differentiator, response);
                                }else if(response.optString("status").equalsIgnoreCase("success")){
                                    listener.onSuccess(differentiator, response);
                                }
                                else {
                                    listener.onError(differentiator, null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception thrown inside a listener callback is printed and swallowed
                        // here, so it never reaches Volley.
                        e.printStackTrace();
                    }
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // For 36 a network failure arrives as onSuccess with an empty JSONObject, so
                    // that caller never gets onError.
                    if (differentiator == 36) {
                        JSONObject object = new JSONObject();
                        listener.onSuccess(differentiator, object);
                    } else {
                        listener.onError(differentiator, error);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Volley asks for headers when it sends the request, so the values are read at
                    // send time rather than when the request is built.
                    return getHeaderParams(ConnectionManager.this);
                }
            };
            // Initial timeout of 10 s and up to 4 retries. With a backoff multiplier of 1 Volley
            // adds the current timeout to itself on each retry, so the attempts wait 10, 20, 40,
            // 80 and 160 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 4, 1f));
            BlueStoneApplication application = BlueStoneApplication.instance;
            // The queue lives on the application object, so every request method here shares one
            // queue, and it is created only once.
            if (application.requestQueue == null) {
                application.requestQueue = Volley.newRequestQueue(application);
            }
            requestQueue = application.requestQueue;
            requestQueue.add(request);
        }
        return mJsonObjectResponse;
    }

    /**
     * Posts the given map as form parameters, not headers. The shared header map goes out as
     * headers. The response and any error are only logged.
     */
    public void postFcmToken(Context context,Map<String, String> header){
        // Uses the application-wide queue.
        BlueStoneApplication application = BlueStoneApplication.instance;
        if (application.requestQueue == null) {
            application.requestQueue = Volley.newRequestQueue(application);
        }
        RequestQueue requestQueue = application.requestQueue;
        // method 1 is POST
        StringRequest stringRequest = new StringRequest(1,
                "https://www.store.example/push-notification/subscribe", new Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: "+response );
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: "+error.getLocalizedMessage()+" "+error.getMessage() );
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Log.e(TAG, "getParams: "+String.valueOf(header));
                return header;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getHeaderParams(ConnectionManager.this);
            }
        };
        // maxNumRetries of -1 allows no retry: the first failure moves the retry count to 1, which
        // exceeds -1, so there is one attempt with a 5 s timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, -1, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts params as form fields and parses the text response as JSON. Status 200 or 404 goes to
     * onSuccess. Any other status, or text that is not JSON, goes to onError with a null error. A
     * Volley failure goes to onError with the VolleyError.
     */
    public void postJsonWithParam(final Context context, final int differentiator, final String url, final Map<String, String> params, final VolleyResponseListener responseListener) {
        if (sharedPreferenceHandler == null) {
            sharedPreferenceHandler = new SharedPreferenceHandler(context);
        }

        BlueStoneApplication application = BlueStoneApplication.instance;
        if (application.requestQueue == null) {
            application.requestQueue = Volley.newRequestQueue(application);
        }
        RequestQueue requestQueue = application.requestQueue;
        StringRequest request = new StringRequest(1, url, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject rootObject = new JSONObject(response);
                    Log.d(ConnectionManager.class.getName(), " Post Method URL ");
                    // Same session-expiry check as the GET path, so this listener is skipped when
                    // the key is rejected.
                    if ("Invalid AUTH key".equalsIgnoreCase(rootObject.optString("message")) ||
                            "AUTH key is mising".equalsIgnoreCase(rootObject.optString("message"))) {
                        sharedPreferenceHandler.logoutUser();
                        exitOnSessionExpired(ConnectionManager.this, context);
                    } else {
                        if (rootObject.optInt("status") == 200) {
                            responseListener.onSuccess(differentiator, rootObject);
                        } else if (rootObject.optInt("status") == 404) {
                            responseListener.onSuccess(differentiator, rootObject);
                        } else {
                            Log.e("ERROR TYPE", "ERROR ErrorListener ::" + rootObject.optString("message"));
                            responseListener.onError(differentiator, null);
                        }
                    }
                } catch (Exception ex) {
                    responseListener.onError(differentiator, null);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(ConnectionManager.class.getName(), "ERROR TYPE ERROR ErrorListener :: " + error);
                responseListener.onError(differentiator, error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return getHeaderParams(ConnectionManager.this);
            }

            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000,
                -1, 1f));
        requestQueue.add(request);
    }

    /**
     * Sends event data as a form POST with the shared headers; the result is only logged.
     */
    public void postWebEngageEvents(final Context context,Map<String, ?> eventParams){
        if (sharedPreferenceHandler == null) {
            sharedPreferenceHandler = new SharedPreferenceHandler(context);
        }

        StringRequest request = new StringRequest(1, URLConstants.EVENT_LOGGER_SERVER_LOGS_URL, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("postWebEngageEvents", "onResponse: "+response );
            }

        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("postWebEngageEvents", "onErrorResponse: "+error );
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return getHeaderParams(ConnectionManager.this);
            }

            @Override
            public Map<String, String> getParams() {
                Log.e(TAG, "getParams: postWebEngageEvents "+ eventParams);
                // Form values go out as text
                Map<String, String> params = new HashMap<>();
                // Runs when Volley builds the body, so the map is read at send time.
                // String.valueOf turns a null value into the text "null".
                for (Map.Entry<String, ?> entry : eventParams.entrySet()) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, -1, 1f));
        BlueStoneApplication application = BlueStoneApplication.instance;
        if (application.requestQueue == null) {
            application.requestQueue = Volley.newRequestQueue(application);
        }
        RequestQueue requestQueue = application.requestQueue;
        requestQueue.add(request);
    }

    /**
     * Width does not reach the loader; the grey placeholder is always used.
     */
    public void cloudinaryImageLoad(ImageView imageView, String url, int width) {
        lazyLoadImage(imageView.getContext(), url, imageView, R.drawable.ic_placeholder_grey);

    }

    public void cloudinaryImageLoad(Context context, ImageView imageView, String url, int width, int height, boolean isUseIncode) {
        lazyLoadImage(context, url, imageView, R.drawable.ic_placeholder_grey);
    }

    /**
     * Passing -1 loads with no placeholder unless the gray flag swaps in the white one.
     */
    public void cloudinaryImageLoad(Context context, ImageView imageView, String url, int width) {
        lazyLoadImage_pdp(context, url, imageView, -1);
    }

}
