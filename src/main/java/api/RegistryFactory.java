package api;

import com.tellabex.android.data.network.Response;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Base of the shop calls answered with a {@link Response} envelope. Every HTTP reply first goes to
 * {@link #onResponse(retrofit2.Response)} (subclasses report replies other than 200 there); then
 * status "200" hands the envelope's data to {@link #onSuccess}, any other envelope its message to
 * {@link #onFailure(String)}; a transport or parse error goes to {@link #onError}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RegistryFactory implements Callback {

    public static final String GENERIC_ERROR = "Oops! Something went wrong. Please try again.";

    @Override
    public final void onResponse(Call call, retrofit2.Response response) {
        onResponse(response);
        Object body = response.body();
        if (body instanceof Response && "200".equals(((Response) body).getStatus())) {
            onSuccess(((Response) body).getData());
        } else if (body instanceof Response && ((Response) body).getMessage() != null) {
            onFailure(((Response) body).getMessage());
        } else {
            onFailure(GENERIC_ERROR);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        onError(t);
    }

    /** Every HTTP reply, before it is read. */
    public void onResponse(retrofit2.Response response) {
    }

    public abstract void onSuccess(Object data);

    public abstract void onFailure(String message);

    public abstract void onError(Throwable error);
}
