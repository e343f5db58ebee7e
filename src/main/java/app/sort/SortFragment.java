/*
 * A fragment showing the product sort sheet: it reads the men's flag and current sort from its
 * arguments, inflates the sheet, tints it by that flag, animates it in and pre-checks the last
 * sort remembered in TempDataManager. SortClickListener instances attached to the overlay, apply
 * and clear labels call back into dismissSubFragment and applySort. applySort stores the choice in
 * TempDataManager, reports it, and publishes it through sortLiveHolder, which the caller must set
 * before any sort is applied.
 */
package app.sort;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.helper.TempDataManager;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

import app.background.LaunchType;

import adapter.ProductLiveDataCallback;

public class SortFragment extends Fragment {

	public static final int DEFAULT_VALUE = 0;
	public View rootView;
	public FrameLayout overlayView;
	public LinearLayout sheetView;
	public TextView whatsNewLabel;
	public TextView discountLabel;
	public TextView popularLabel;
	public TextView priceHighLabel;
	public TextView priceLowLabel;
	public RadioGroup sortGroup;
	public TextView applyLabel;
	public TextView clearLabel;
	/**
	 * Chooses the blue (true) or pink (false) colour scheme; read from the 'isMens' argument,
	 * default false.
	 */
	public Boolean isMens;
	/**
	 * The sort passed in as 'current'; SortClickListener compares it with 'dis' and 'tah' to
	 * decide whether sorting is allowed.
	 */
	public String currentSort;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().runOnUiThread(new m_2(8, this));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment must be created with arguments, as they are read without a null check.
		isMens = getArguments().getBoolean("isMens", false);
		currentSort = getArguments().getString("current");
		rootView = inflater.inflate(R.layout.include_product_sort, container, false);
		overlayView = rootView.findViewById(R.id.overlay);
		sheetView = rootView.findViewById(R.id.sheet);
		// The label fields are looked up by the same ids as the radio buttons below, so each holds
		// the RadioButton itself; the What's New option uses the id filter_price_low_high.
		whatsNewLabel = rootView.findViewById(R.id.filter_price_low_high);
		popularLabel = rootView.findViewById(R.id.filter_popular);
		discountLabel = rootView.findViewById(R.id.filter_discount);
		priceLowLabel = rootView.findViewById(R.id.filter_low_high);
		priceHighLabel = rootView.findViewById(R.id.filter_high_low);
		applyLabel = rootView.findViewById(R.id.apply_label);
		clearLabel = rootView.findViewById(R.id.clear_label);
		sortGroup = rootView.findViewById(R.id.sort_group);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Button tints and colours are applied only on Android O and later; the outer Lollipop
			// check always holds when this one does.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				RadioButton radioButton1 = rootView.findViewById(R.id.filter_price_low_high);
				RadioButton radioButton2 = rootView.findViewById(R.id.filter_popular);
				RadioButton radioButton3 = rootView.findViewById(R.id.filter_discount);
				RadioButton radioButton4 = rootView.findViewById(R.id.filter_low_high);
				RadioButton radioButton5 = rootView.findViewById(R.id.filter_high_low);
				String color;
				if (isMens) {
					applyLabel.setTextColor(getResources().getColor(R.color.light_blue_new));
					clearLabel.setTextColor(getResources().getColor(R.color.light_blue_new));
					rootView.findViewById(R.id.apply_border).setBackground(getResources().getDrawable(R.color
							.dark_blue_new));
					color = "#002E5C";
				} else {
					applyLabel.setTextColor(getResources().getColor(R.color.light_pink_new));
					clearLabel.setTextColor(getResources().getColor(R.color.light_pink_new));
					rootView.findViewById(R.id.apply_border).setBackground(getResources().getDrawable(R.color
							.dark_pink_new));
					color = "#B3848F";
				}
				radioButton1.setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));
				radioButton2.setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));
				radioButton3.setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));
				radioButton4.setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));
				radioButton5.setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));
			}
		}
		// Clearing before the listener is attached means no change event is raised for it.
		sortGroup.clearCheck();
		sortGroup.setOnCheckedChangeListener(new SortCheckedChangeListener());
		applyLabel.setOnClickListener(new SortClickListener(this, 1));
		clearLabel.setOnClickListener(new SortClickListener(this, 2));

		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
		Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_out);
		// The overlay is made visible before its animation starts, while the sheet starts
		// animating first and is then shown; the overlay then gets the sort_transparent background
		// colour.
		overlayView.setVisibility(View.VISIBLE);
		overlayView.startAnimation(fadeIn);
		sheetView.startAnimation(anim);
		sheetView.setVisibility(View.VISIBLE);
		int color = getResources().getColor(R.color.sort_transparent);
		overlayView.setBackgroundColor(color);

		// Highlight the previously selected sort option
		if (TempDataManager.getTempDataManager().getmSortString() != null)
		{
		String lastSortSelected = TempDataManager.getTempDataManager().getmSortString();
		if (lastSortSelected != null || !lastSortSelected.trim().isEmpty())
		{

			// The last sort is highlighted only when TempDataManager does not report a reset: the
			// matching radio button is checked and its label set bold, the other four regular.
			if (!TempDataManager.getTempDataManager().ismRestSort())
			{
				Typeface poppinBold = ResourcesCompat.getFont(requireContext(), R.font.muli_semi_bold);
				Typeface poppinRegular = ResourcesCompat.getFont(requireContext(), R.font.muli);
				// E.g. a stored 'pricelow' checks filter_low_high and bolds priceLowLabel; an
				// unrecognised key only logs and leaves nothing checked.
				switch (lastSortSelected) {
					case "date_add":
						sortGroup.check(R.id.filter_price_low_high);
						whatsNewLabel.setTypeface(poppinBold);
						discountLabel.setTypeface(poppinRegular);
						popularLabel.setTypeface(poppinRegular);
						priceLowLabel.setTypeface(poppinRegular);
						priceHighLabel.setTypeface(poppinRegular);
						break;
					case "discount":
						sortGroup.check(R.id.filter_discount);
						discountLabel.setTypeface(poppinBold);
						whatsNewLabel.setTypeface(poppinRegular);
						popularLabel.setTypeface(poppinRegular);
						priceLowLabel.setTypeface(poppinRegular);
						priceHighLabel.setTypeface(poppinRegular);
						break;
					case "mostpopular":
						sortGroup.check(R.id.filter_popular);
						popularLabel.setTypeface(poppinBold);
						whatsNewLabel.setTypeface(poppinRegular);
						discountLabel.setTypeface(poppinRegular);
						priceLowLabel.setTypeface(poppinRegular);
						priceHighLabel.setTypeface(poppinRegular);
						break;
					case "pricelow":
						sortGroup.check(R.id.filter_low_high);
						priceLowLabel.setTypeface(poppinBold);
						whatsNewLabel.setTypeface(poppinRegular);
						discountLabel.setTypeface(poppinRegular);
						popularLabel.setTypeface(poppinRegular);
						priceHighLabel.setTypeface(poppinRegular);
						break;
					case "pricehigh":
						sortGroup.check(R.id.filter_high_low);
						priceHighLabel.setTypeface(poppinBold);
						whatsNewLabel.setTypeface(poppinRegular);
						discountLabel.setTypeface(poppinRegular);
						priceLowLabel.setTypeface(poppinRegular);
						popularLabel.setTypeface(poppinRegular);
						break;
					default:
						Log.d("lastSortSelected Sorted", "default");
				}
			}
		}
		}

		// Tapping the overlay dismisses through mode 0.
		overlayView.setOnClickListener(new SortClickListener(this, 0));
		return rootView;
	}

	/**
	 * Removes the fragment tagged 'subchild' from this fragment's manager, but only if it is found
	 * and visible; otherwise nothing happens.
	 */
	public final void dismissSubFragment() {
		Fragment childFragment = getFragmentManager().findFragmentByTag("subchild");
		if (childFragment != null && childFragment.isVisible()) {
			getFragmentManager().beginTransaction()
					.remove(childFragment)
					.commit();
		}
	}

	/**
	 * The event reports the new key as both existing and new sort option; the stored sort string,
	 * applied flag and SORT_ACTIVITY launch mode are set before the value is published.
	 */
	public final void applySort(String sort) {
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("_eventId", "sorted_product_list");
		hashMap.put("existingSortOption", sort);
		hashMap.put("sortOption", sort);
		hashMap.put("pageType", "browse");
		hashMap.put("userAgent", "Android");
		BlueStoneApplication.instance.sendWebEngageEvent(hashMap);
		TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.SORT_ACTIVITY);
		TempDataManager.getTempDataManager().setIsSortApplied(true);
		TempDataManager.getTempDataManager().setmSortString(sort);
		TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.SORT_ACTIVITY);
		((MutableLiveData) sortLiveHolder.sortOption.getValue()).setValue(sort);
		// Ends by removing the visible 'subchild' fragment just as dismissSubFragment does.
		Fragment childFragment = getFragmentManager().findFragmentByTag("subchild");
		if (childFragment != null && childFragment.isVisible()) {
			getFragmentManager().beginTransaction()
					.remove(childFragment)
					.commit();
		}
	}
	/**
	 * Assigned from outside the fragment; nothing here sets it, yet applySort depends on it.
	 */
	public ProductLiveDataCallback sortLiveHolder;
}
