/*
 * Shows a product's images full screen as a horizontal thumbnail strip and a swipeable pager. Both
 * are fed by the same asset list passed in the intent under "product_assets", with the entry at
 * "selected_position" marked selected and shown first. The lifecycle methods drive the pager
 * adapter's videoView: onStop saves its playback position into currentIndex and pauses it, onStart
 * seeks back to that position and resumes, and onDestroy stops playback.
 */
package com.tellabex.android.activities.fullscreenImages;

import android.content.Context;
import android.app.ActivityManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import pager.PageChangeListener;

import com.tellabex.android.R;
import com.tellabex.android.customview.HackyViewPager;
import com.tellabex.android.models.product.Assets;

import app.product.ProductImageAdapter;
import app.product.ProductImagePagerAdapter;

import base.BaseActivity;
import common.ClickPositionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class FullscreenImagesActivity extends BaseActivity {
	public ImageView closeButton;
	public ArrayList<Assets> mProductImageList;
	public ProductImageAdapter mProductImageRecyclerAdapter;
	public RecyclerView mProductImageRecyclerView;
	public HackyViewPager mProductImageViewPager;
	public ProductImagePagerAdapter pagerAdapter;
	/**
	 * Index into mProductImageList of the image to open on; stays 0 when the intent carries no
	 * extras.
	 */
	public int selectedItemPosition = 0;

    @Override
    public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_fullscreen_images);
		this.mProductImageViewPager = findViewById(R.id.product_image_viewpager);
		this.mProductImageRecyclerView = findViewById(R.id.product_image_recycler_view);
		this.closeButton = findViewById(R.id.img_close);
		// Device memory figures are collected into a map that is not used further.
		HashMap<String, String> memoryDetails = new HashMap<>();
		StringBuilder totalRamBuilder = new StringBuilder();
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo totalMemoryInfo = new ActivityManager.MemoryInfo();
		if (activityManager != null) {
			activityManager.getMemoryInfo(totalMemoryInfo);
		}
		// totalMem is in bytes, so dividing by 1048576 gives whole mebibytes, e.g. 4294967296
		// bytes becomes "4096 Mb"; with no ActivityManager the new MemoryInfo keeps its default of
		// 0.
		memoryDetails.put("Total RAM", totalRamBuilder.append(totalMemoryInfo.totalMem / 1048576L).append(" Mb").toString());
		StringBuilder availableRamBuilder = new StringBuilder();
		ActivityManager availableActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo availableMemoryInfo = new ActivityManager.MemoryInfo();
		if (availableActivityManager != null) {
			availableActivityManager.getMemoryInfo(availableMemoryInfo);
		}
		memoryDetails.put("Available RAM", availableRamBuilder.append(availableMemoryInfo.availMem / 1048576L).append(" Mb").toString());
		if (getIntent().getExtras() != null) {
			// When extras exist, "product_assets" must hold the list and "selected_position" a
			// valid index into it, or the next line throws; getInt gives 0 when the key is absent.
			this.mProductImageList = getIntent().getExtras().getParcelableArrayList("product_assets");
			this.selectedItemPosition = getIntent().getExtras().getInt("selected_position");
			this.mProductImageList.get(this.selectedItemPosition).setSelected(true);
			// With change animations off, updating a thumbnail's selected state redraws it without
			// a change animation.
			SimpleItemAnimator itemAnimator = (SimpleItemAnimator) this.mProductImageRecyclerView.getItemAnimator();
			itemAnimator.setSupportsChangeAnimations(false);
			this.mProductImageRecyclerAdapter = new ProductImageAdapter(this.mProductImageList);
			// Orientation 0 is horizontal, so the thumbnails scroll sideways in list order.
			this.mProductImageRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
			this.mProductImageRecyclerView.setAdapter(this.mProductImageRecyclerAdapter);
			this.pagerAdapter = new ProductImagePagerAdapter(this.mProductImageList);
			this.mProductImageViewPager.setAdapter(this.pagerAdapter);
			// The offscreen limit equals the list size, so pages are kept once built instead of
			// being destroyed when swiped away.
			this.mProductImageViewPager.setOffscreenPageLimit(this.mProductImageList.size());
			this.mProductImageViewPager.addOnPageChangeListener(new PageChangeListener(this));
			this.mProductImageViewPager.setCurrentItem(this.selectedItemPosition);
		}
		this.closeButton.setOnClickListener(new ClickPositionListener(2, this));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Both the adapter and its videoView can be null here.
		if (this.pagerAdapter != null && this.pagerAdapter.videoView != null) {
			this.pagerAdapter.videoView.stopPlayback();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (this.pagerAdapter == null) {
			return;
		}
		this.pagerAdapter.autoPlay = true;
		if (this.pagerAdapter.videoView != null) {
			// currentIndex holds the millisecond position saved by onStop, and 0 skips the seek.
			// Example: paused at 12500 ms in onStop, the video resumes from 12500 ms here.
			if (this.pagerAdapter.currentIndex != 0) {
				this.pagerAdapter.videoView.seekTo(this.pagerAdapter.currentIndex);
			}
			this.pagerAdapter.videoView.start();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (this.pagerAdapter == null) {
			return;
		}
		if (this.pagerAdapter.videoView != null) {
			// Saving the position before pausing lets onStart resume from the same point.
			this.pagerAdapter.currentIndex = this.pagerAdapter.videoView.getCurrentPosition();
			this.pagerAdapter.videoView.pause();
		}
	}
}
