package androidx.recyclerview.widget;

import android.util.Log;

import android.app.Activity;

import com.tellabex.android.activities.browsepage.user_context.UserContextApiResponse;
import com.tellabex.android.helper.SharedPreferenceHandler;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the product and wishlist screens; kind picks the owner and the reply:
 * 0 ProductDescriptionActivity, user context, then the description is loaded;
 * 1 ProductDetailActivity, the video call cart reply;
 * 3 WishlistActivity, user context on coming back (a session the server no longer knows closes
 *   the screen);
 * 4 the product page's user-context LiveData, the answer posted in it.
 * A user context that says logged out while the app thinks it is logged in logs the user out.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a1_2<T> implements Callback<T> {
    public final int kind;
    public final Object owner;

    public a1_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Returns whether the user is still logged in after the server's word. */
    private static boolean applyUserContext(UserContextApiResponse context) {
        SharedPreferenceHandler session = SharedPreferenceHandler.getInstance();
        if (context != null && !context.isLoggedIn() && session.isLoggedIn()) {
            session.logoutUser();
        }
        return session.isLoggedIn();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Object body = response.code() == 200 ? response.body() : null;
        switch (kind) {
            case 0: {
                com.tellabex.android.activities.product.ProductDescriptionActivity activity = (com.tellabex.android.activities.product.ProductDescriptionActivity) owner;
                applyUserContext((UserContextApiResponse) body);
                activity.fetchProductDescription(activity.productCode);
                return;
            }
            case 1:
                if (body != null) {
                    new app.product3.ProductDetailUpdater((com.tellabex.android.activities.product.ProductDetailActivity) owner, 0).invoke(body);
                }
                return;
            case 3:
                if (!applyUserContext((UserContextApiResponse) body)) {
                    ((Activity) owner).finish();
                }
                return;
            default:
                applyUserContext((UserContextApiResponse) body);
                ((MutableLiveData) owner).postValue(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("a1_2", "kind " + kind + " failed", t);
        switch (kind) {
            case 0:
                ((com.tellabex.android.activities.product.ProductDescriptionActivity) owner).isLoadingProduct = false;
                return;
            case 1:
            case 3:
                return;
            default:
                ((MutableLiveData) owner).postValue(null);
        }
    }
}
