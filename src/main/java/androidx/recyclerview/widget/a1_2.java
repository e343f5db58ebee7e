package androidx.recyclerview.widget;

import android.util.Log;

import com.tellabex.android.activities.browsepage.user_context.UserContextApiResponse;
import com.tellabex.android.activities.product.ProductDescriptionActivity;
import com.tellabex.android.activities.product.ProductDetailActivity;
import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.helper.SharedPreferenceHandler;

import java.io.IOException;

import app.product3.ProductDetailUpdater;
import app.viewmodel.ProductViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the product and wishlist screens; kind picks the owner and the reply:
 * 0 ProductDescriptionActivity, user context, then the description is loaded;
 * 1 ProductDetailActivity, the video call cart reply;
 * 3 WishlistActivity, user context on coming back (a session the server no longer knows closes
 *   the screen);
 * 4 ProductViewModel, user context, published in its userContext.
 * A user context that says logged out while the app thinks it is logged in logs the user out.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a1_2 implements Callback {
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
    public void onResponse(Call call, Response response) {
        Object body = response.code() == 200 ? response.body() : null;
        switch (kind) {
            case 0: {
                ProductDescriptionActivity activity = (ProductDescriptionActivity) owner;
                applyUserContext((UserContextApiResponse) body);
                activity.fetchProductDescription(activity.productCode);
                return;
            }
            case 1:
                if (body != null) {
                    new ProductDetailUpdater((ProductDetailActivity) owner, 0).invoke(body);
                }
                return;
            case 3:
                if (!applyUserContext((UserContextApiResponse) body)) {
                    ((WishlistActivity) owner).finish();
                }
                return;
            default:
                applyUserContext((UserContextApiResponse) body);
                ((ProductViewModel) owner).userContext.setValue(body);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.e("a1_2", "kind " + kind + " failed", t);
        switch (kind) {
            case 0: {
                ProductDescriptionActivity activity = (ProductDescriptionActivity) owner;
                activity.isLoadingProduct = false;
                if (t instanceof IOException) {
                    activity.openConnectionError();
                }
                return;
            }
            case 1:
            case 3:
                return;
            default:
                ((ProductViewModel) owner).userContext.setValue(null);
        }
    }
}
