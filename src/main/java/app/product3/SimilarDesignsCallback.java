/*
 * Handles the similar-designs call. Any status other than 200 is sent to analytics with the user's
 * email, any parsed body, the API path, the method, the design id string and the status code, and
 * leaves the section's visibility alone. A 200 with a non-empty item list shows the
 * recommendations section as a horizontal list without the current design. A 200 with no items, or
 * a failed call, hides it.
 */
package app.product3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.activities.product.ProductDescriptionActivity;
import com.tellabex.android.activities.product.similardesigns.models.DesignItem;
import com.tellabex.android.activities.product.similardesigns.models.SimilarDesigns;
import com.tellabex.android.helper.SharedPreferenceHandler;

import java.util.ArrayList;
import java.util.List;

import app.browse.adapter.MultiListAdapter;
import analytics.AnalyticsLogger;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import analytics.Analytics2;

/**
 * Handles the similar designs API response and fills the recommendations list.
 */
public final class SimilarDesignsCallback implements Callback<SimilarDesigns> {
	
	public final ProductDescriptionActivity activity;
	/**
	 * The string id is used only for the analytics record; currentDesignId drives the filtering.
	 */
	public final String designId;
	public final int currentDesignId;
	
	public SimilarDesignsCallback(ProductDescriptionActivity activity,  String designId, int id) {
		this.activity = activity;
		this.designId = designId;
		this.currentDesignId = id;
	}
	
	@Override
	public void onResponse(@NonNull Call<SimilarDesigns> call, @NonNull Response<SimilarDesigns> response) {
		if (response.code() != 200) {
			// The logger is taken from the application instance, so these values go into a shared
			// object.
			final AnalyticsLogger analyticsLogger = BlueStoneApplication.instance.analyticsManager;
			analyticsLogger.put("user_email",
			                    SharedPreferenceHandler.getInstance().getUserDetails().getEmail());
			final SimilarDesigns body = (SimilarDesigns) response.body();
			
			if (body != null) {
				analyticsLogger.put("responseString", body.toString());
			}
			analyticsLogger.put("apiName", "/similar-design/design-group/{designId}");
			analyticsLogger.put("methodType", "get");
			analyticsLogger.put("param_designIdInString", designId);
			analyticsLogger.put("statusCode", String.valueOf(response.code()));
			Analytics2.track("getSimilarDesign", analyticsLogger);
		}
		
		// Checked on its own, so only exactly 200 fills the list; other 2xx codes such as 204 are
		// logged and change no visibility.
		if (response.code() == 200) {
			final SimilarDesigns body = (SimilarDesigns) response.body();
			if (body.getSimilarDesigns() != null && body.getSimilarDesigns().getDesignItemList() != null
			    && !body.getSimilarDesigns().getDesignItemList().isEmpty()) {
				activity.recommendationsView.setVisibility(View.VISIBLE);
				// A new horizontal layout manager is set on each successful response.
				activity.recommendationList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
				//Remove current design from list
				ArrayList<DesignItem> runtimeSimilarDesignItemList = new ArrayList<>();
				// Example: items with design ids 10, 12 and 15 and currentDesignId 12 leave 10 and
				// 15, in their original order.
				for (DesignItem designItem : ((SimilarDesigns) response.body()).getSimilarDesigns().getDesignItemList()) {
					if (designItem.getDesignItem().getDesignId() != currentDesignId)
						runtimeSimilarDesignItemList.add(designItem);
				}
				activity.recommendationList.setAdapter(new MultiListAdapter(2,
				                                                            runtimeSimilarDesignItemList));
			} else {
				activity.recommendationsView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onFailure(@NonNull Call<SimilarDesigns> call, @NonNull Throwable error) {
		// Any network or conversion error hides the section, and the error itself is not recorded.
		activity.recommendationsView.setVisibility(View.GONE);
		
	}
}
