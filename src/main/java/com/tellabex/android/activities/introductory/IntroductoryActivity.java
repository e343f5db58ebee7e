/*
 * Shows an introductory carousel of five feature pages, handing page building to a
 * CarouselViewListener, page changes to an IntroPageListener and taps on the animation card to a
 * ClickPositionListener.
 */
package com.tellabex.android.activities.introductory;

import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import carousel.CarouselViewListener;

import com.tellabex.android.R;
import com.synnapps.carouselview.CarouselView;

import app.intro.IntroPageListener;

import base.BaseActivity;
import common.ClickPositionListener;

public class IntroductoryActivity extends BaseActivity {
	public HorizontalScrollView scrollView;
	public CarouselView carouselView;
	public ImageView image;
	/**
	 * sampleImages, features and noOfPages are read by the same page index, so they must keep the
	 * same length and order; the page count comes from features.length, 5 here.
	 */
	public final int[] sampleImages = {R.drawable.ic_certified, R.drawable.ic_money_back, R.drawable.ic_exchange, R.drawable.ic_try_at_home, R.drawable.refund_copy};
	public final String[] features = {"Certified & Trustworthy", "30-Day Money Back", "Lifetime Exchange & Buyback", "Try at Home", "10+1 Monthly Plan"};
	public final String[] noOfPages = {"BIS Hallmark gold and certified diamond jewellery", "Get a full refund if you are not happy with your jewellery", "Get the best possible value when you want to exchange or buyback", "Get the designs of your choice for a free trial at your home or office", "Pay 10 installments, get 100% off on the 11th installment"};

    @Override
    public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_introductory);
		CardView animationCard = findViewById(R.id.animation_card);
		this.carouselView = findViewById(R.id.carouselView);
		this.image = findViewById(R.id.bluestone_logo);
		this.scrollView = findViewById(R.id.scroll_view);
		this.carouselView.setPageCount(this.features.length);
		// The listener is built with the code 4 and this activity.
		this.carouselView.setViewListener(new CarouselViewListener(4, this));
		CarouselView carouselView = this.carouselView;
		IntroPageListener introPageListener = new IntroPageListener(this);
		// The page-change listener is added on the carousel's g member rather than on carouselView
		// itself.
		carouselView.g.addOnPageChangeListener(introPageListener);
		animationCard.setOnClickListener(new ClickPositionListener(3, this));
	}
}
