/*
 * Handles several kinds of callback results: it runs a SQL statement, fills a profile screen or a
 * size form from a customer profile response, builds the home screen from a JSON list of sections,
 * or copies an exception. SectionCallback.invoke chooses the branch from kind and casts its
 * argument and target to the types that branch needs. HomeFragment.handleSuccessResponse reads
 * each array element's key, binds the matching section views, and records every parsed element in
 * editorialItems. After the loop it either launches the layout step or shows a toast. The private
 * binding properties at the end give the size form's fields the names that the profile prefill
 * uses.
 */
package app.home.callbacks

import app.binding.FragmentProductSizeFormBottomSheetBinding
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SupportSQLiteDatabase
import app.browse.filters.DispatchingClickListener
import app.browse.productlist.PageChangeCallback
import app.home2.BannerRunnable
import app.home2.BgBannerVideoCallback
import app.home2.FadedBannerImageLoader
import app.home2.GiftCardSectionClickListener
import app.home2.HomeFragment
import app.home2.NoOpSuspendLambda
import app.home2.PreparedListener
import app.home2.RoundMenuClickListener
import app.home2.RoundMenuImageClickListener
import app.home2.RoundMenuImageLoader
import app.home2.ScrollVisibilityListener
import app.home2.SectionClickListener
import app.home2.SectionLayoutLambda
import app.home2.VideoInfoListener
import app.homepage.sections.ClipCardsAdapter
import app.productsize.ProductSizeFormBottomSheet
import app.search.SearchKeywordPoster
import app.sections.adapter.MultiTypeAdapter
import app.ui.actions.ActionRunnable
import app.ui.views.hide
import sorting.ItemPriorityComparator
import app.util2.AppHelper
import app.validation.InputValidator
import api.callbacks.MultiViewTypeAdapter
import com.tellabex.android.R
import com.tellabex.android.activities.userprofile.CustomerProfileActivity
import com.tellabex.android.activities.userprofile.model.CustomerProfileResponse
import com.tellabex.android.adapter.NotificationAdapter
import com.tellabex.android.fragments.home.models.AnimatedBoxSectionData
import com.tellabex.android.fragments.home.models.BgBannerSectionData
import com.tellabex.android.fragments.home.models.CarouselSectionData
import com.tellabex.android.fragments.home.models.ClipCardsSectionData
import com.tellabex.android.fragments.home.models.CollectionSectionData
import com.tellabex.android.fragments.home.models.CollectionSectionDataItems
import com.tellabex.android.fragments.home.models.EditorialSectionData
import com.tellabex.android.fragments.home.models.FadedBannerSectionData
import com.tellabex.android.fragments.home.models.GiftCardSectionData
import com.tellabex.android.fragments.home.models.HomeFragmentResponse
import com.tellabex.android.fragments.home.models.InfoCardSectionData
import com.tellabex.android.fragments.home.models.ReelsSectionData
import com.tellabex.android.fragments.home.models.RoundIconSectionData
import com.tellabex.android.fragments.home.models.RoundMenuImageSectionData
import com.tellabex.android.fragments.home.models.RoundMenuSection
import com.tellabex.android.fragments.home.models.SearchSectionData
import com.tellabex.android.fragments.home.models.SquareMenuSectionData
import com.tellabex.android.fragments.home.models.StaticBannerSection
import com.tellabex.android.fragments.home.models.StripSectionData
import com.tellabex.android.fragments.home.models.TrendingSectionData
import com.tellabex.android.fragments.home.models.VideoSectionData
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Function object whose behaviour is chosen by [kind]; [target] is the object that kind works on.
 */
class SectionCallback(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /** Runs the exception constructor and keeps the copy only if it carries the original message. */
    @Suppress("UNCHECKED_CAST")
    private fun copyException(p1: Any?): Throwable? {
        // Both casts happen outside runCatching, so a p1 that is not a Throwable, or a target that
        // is not a constructor function, throws ClassCastException to the caller instead of
        // returning null.
        val e = p1 as Throwable
        val constructor = target as (Throwable) -> Throwable
        // runCatching turns any exception thrown by the constructor into a null result.
        return runCatching {
            val copy = constructor(e)
            // A copy is also kept when its message equals e.toString(). For example, with e =
            // IllegalStateException("boom"), a copy whose message is "boom" or
            // "java.lang.IllegalStateException: boom" is returned, but a copy with a null message
            // is dropped.
            if (e.message != copy.message && copy.message != e.toString()) null else copy
        }.getOrNull()
    }

    /**
     * Kind 2 sends the response to the profile activity. Every other kind, including kind 3 from
     * invoke, casts target to the size form, so a target of another type throws
     * ClassCastException.
     */
    fun handleProfileResponse(response: CustomerProfileResponse) {
        when (kind) {
            2 -> (target as CustomerProfileActivity).handleProfileResponse(response)
            else -> (target as ProductSizeFormBottomSheet).handleProfileResponse(response)
        }
    }

    /**
     * Kind 1 runs target as one SQL statement and returns null. Kind 6 returns the copied
     * throwable or null, and every other kind returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 2 and 3 share one path, and the destination is chosen again inside
        // handleProfileResponse. Kind 5 and any unknown kind do nothing and return Unit.
        return when (kind) {
            1 -> {
                (p1 as SupportSQLiteDatabase).execSQL(target as String)
                // Kind 1 returns null instead of Unit once the statement has run.
                null
            }
            2 -> {
                handleProfileResponse(p1 as CustomerProfileResponse)
                Unit
            }
            3 -> {
                handleProfileResponse(p1 as CustomerProfileResponse)
                Unit
            }
            // A null p1 is passed through, and handleSuccessResponse maps it before parsing.
            4 -> {
                (target as HomeFragment).handleSuccessResponse(p1 as String?)
                Unit
            }
            // Null here means either the constructor threw or the copy failed the message check.
            6 -> copyException(p1)
            else -> Unit
        }
    }
}

/**
 * Status "201" shows a toast and signs out through signOutNotifier, using the sign-out item title.
 * Any other status, including null, is treated as a loaded profile.
 */
fun CustomerProfileActivity.handleProfileResponse(c: CustomerProfileResponse){
    if (c.status == "201") {
        Toast.makeText(this, "Log out", Toast.LENGTH_SHORT).show()
        signOutNotifier.signOut(this, getString(R.string.user_profile_item_title_sign_out))
    }else{
        // The progress bar is swapped for the content, and the response is kept on the activity
        // before the text fields are filled.
        binding.progressBar.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        this.profileResponse = c
        AppHelper.getInstance()
        // The user's name must be non-null and non-empty. Otherwise the !! or the substring
        // throws. For a name "xy", the initial shown is "X".
        binding.tvInitial.text = c.profile?.user?.name!!.substring(0, 1).uppercase(Locale.getDefault())
        binding.tvName.text = c.profile?.user?.name
        binding.tvEmail.text = c.profile?.user?.email
    }
}
/**
 * Only status "200" prefills the form. Any other status leaves the form unchanged. Status must be
 * non-null, and when it is "200", profile and user must be non-null too, because of the !!
 * operators.
 */
fun ProductSizeFormBottomSheet.handleProfileResponse(c: CustomerProfileResponse) {
    if (c.status!! == "200") {
        val user = c.profile!!.user!!
        binding.apply {
            if (user.email != null) {
                etEmail.setText(user.email)
                // The email is prefilled and its layout is disabled, so it cannot be edited. When
                // the email is null, the field stays as it was and remains enabled.
                tilEmail.isEnabled = false
            }
            if (user.name != null) {
                etName.setText(user.name)
            }
            // The phone is prefilled only when it is present, non-empty and accepted by
            // InputValidator.isValidMobile. Only then are the fields disabled, the verify button
            // hidden and phoneVerified set to true.
            if (user.mobileNo != null && !TextUtils.isEmpty(user.mobileNo) && InputValidator.isValidMobile(user.mobileNo)) {
                etPhone.setText(user.mobileNo)
                disableFields()
                btnVerify.setVisibility(View.GONE)
                phoneVerified = true
            }
        }
        binding.apply {
            // Each address field reads from shippingAddress through safe calls. When
            // shippingAddress is null, every field receives null text.
            etPinCode.setText(c.shippingAddress?.pincode)
            etCity.setText(c.shippingAddress?.city)
            etState.setText(c.shippingAddress?.state)
            etBuildingAddress.setText(c.shippingAddress?.address)
            etLocality.setText(c.shippingAddress?.locality)
            etStreetAddres.setText(c.shippingAddress?.street)
            etLandmark.setText(c.shippingAddress?.landmark)
        }

    }
}
/**
 * The input must be a JSON array text. Each element must contain a "value" object, or
 * getJSONObject throws JSONException. Each whole element is also mapped by Gson to
 * HomeFragmentResponse, so that its key can be read.
 */
fun HomeFragment.handleSuccessResponse(jsonObj: String?){
    val json = jsonObj ?: ""
    val array = JSONArray(json)
    val gson = Gson()
    // index counts static banner sections across the whole array and is never reset per element.
    var index = 0
    // editorialItems is cleared first, so a repeated call rebuilds the list instead of appending
    // to the previous one.
    editorialItems.clear()
    for (i in 0 until array.length()) {
        val obj = array.getJSONObject(i)
        val data: HomeFragmentResponse = gson.fromJson(obj.toString(), HomeFragmentResponse::class.java)
        val objResponse = obj.getJSONObject("value")
        var title = data.key.toString()
        // Successive static banner sections are numbered 1 to 3; any further one is skipped
        if(title == "staticBannerSection"){
            // Example: with four "staticBannerSection" elements, index runs 0, 1, 2, 3. They
            // become banners 1, 2 and 3, and the fourth gets an empty title, which falls to the
            // else branch.
            title = when(index){
                0 -> "staticBannerSection1"
                1 -> "staticBannerSection2"
                2 -> "staticBannerSection3"
                else -> ""
            }
            index += 1
        }
        // Keys that match no branch reach else. Their views are left as they are, but the element
        // is still added to editorialItems below.
        when(title){
            "staticBannerSection1" -> {
                bindStaticBanner(1,gson.fromJson(objResponse.toString(), StaticBannerSection::class.java) as StaticBannerSection)
            }
            "staticBannerSection2" -> {
                bindStaticBanner(2,gson.fromJson(objResponse.toString(), StaticBannerSection::class.java) as StaticBannerSection)
            }
            "staticBannerSection3" -> {
                bindStaticBanner(3,gson.fromJson(objResponse.toString(), StaticBannerSection::class.java) as StaticBannerSection)
            }
            "trendingSection" -> {
                // The title view is made INVISIBLE instead of GONE, so it keeps its space in the
                // layout.
                val responseObj = gson.fromJson(objResponse.toString(),TrendingSectionData::class.java) as TrendingSectionData?
                if(responseObj?.title?.get(0).toString().isNotEmpty()){
                    binding.trendingSection.tvTitle.text = responseObj?.title?.get(0).toString()
                }else{
                    binding.trendingSection.tvTitle.visibility = View.INVISIBLE
                }
                responseObj?.let { response ->
                    response.items?.let { items ->
                        binding.trendingSection.rvBanners.apply {
                            setHasFixedSize(true)
                            val manager = LinearLayoutManager(requireActivity())
                            manager.orientation = LinearLayoutManager.HORIZONTAL
                            layoutManager = manager
                            // The runnable is posted with a 500 ms delay on the view's queue, so
                            // it runs after the adapter assignment below, which happens
                            // synchronously in this call.
                            postDelayed( ActionRunnable(items.size,this),500)
                            // An empty item list hides the list with GONE and sets no adapter.
                            if(items.isEmpty()){
                                visibility = View.GONE
                            }else{
                                visibility = View.VISIBLE
                                val adapter = MultiTypeAdapter(
                                    requireActivity(),
                                    response.items,
                                    7)
                                this.adapter = adapter
                            }
                        }
                    }
                }
            }
            "fadedBannerSection" -> {
                val obj = gson.fromJson(objResponse.toString(), FadedBannerSectionData::class.java) as FadedBannerSectionData?
                obj?.let {
                    // Launching in the fragment's lifecycleScope on Main ties the image loading to
                    // the fragment's lifecycle.
                    lifecycleScope.launch(Dispatchers.Main, block = FadedBannerImageLoader(this, it))
                    binding.fadedBannerSection.root.visibility = View.VISIBLE
                    // Video is set up only when isVideo is true and the url is non-empty. The url
                    // is also stored in fadedVideoUrl on the fragment.
                    if(it.isVideo == true){
                        val url = it.url
                        if(!url.isNullOrEmpty()){
                            fadedVideoUrl = url
                            binding.fadedBannerSection.videoView.visibility = View.VISIBLE
                            binding.fadedBannerSection.videoView.apply {
                                setVideoURI(Uri.parse(url))
                                setOnPreparedListener(PreparedListener(3))
                                setOnInfoListener(VideoInfoListener(3, this@handleSuccessResponse))
                                // The poster's visibility follows whether the view is playing at
                                // the moment of binding, right after the URI is set.
                                if(isPlaying){
                                    binding.fadedBannerSection.ivPoster.hide()
                                }else{
                                    binding.fadedBannerSection.ivPoster.visibility = View.VISIBLE
                                }

                            }
                        }
                    }
                    // The click listener is attached whether or not the section is a video.
                    binding.fadedBannerSection.root.setOnClickListener(DispatchingClickListener(11,it,this))
                }

            }
            "squareMenuSection" -> {
                // This is a non-null cast, so a null parse result throws. When showTitle is true,
                // title must have at least one entry.
                val obj = gson.fromJson(objResponse.toString(), SquareMenuSectionData::class.java) as SquareMenuSectionData
                if(obj.showTitle == true){
                    binding.squareMenuSection.tvTitle.text = obj.title.get(0)
                    binding.squareMenuSection.tvTitle.visibility = View.VISIBLE
                }else{
                    binding.squareMenuSection.tvTitle.visibility = View.GONE
                }
                // sortedWith returns a new sorted list. The adapter gets that list, and obj.items
                // keeps its parsed order.
                val menuList = obj.items.sortedWith(ItemPriorityComparator(7))
                binding.squareMenuSection.rvBanners.apply {
                    // For a horizontal GridLayoutManager, the span count is the number of rows. A
                    // null layoutRows gives 2 rows, filled column by column.
                    layoutManager = GridLayoutManager(requireActivity(), obj.layoutRows ?: 2, RecyclerView.HORIZONTAL, false)
                    val adapter = NotificationAdapter(
                        this@handleSuccessResponse.activity, 0, menuList)
                    this.adapter = adapter
                }
            }
            "collectionSection" -> {
                val objResponse = gson.fromJson(objResponse.toString(), CollectionSectionData::class.java) as CollectionSectionData?
                if (objResponse?.showTitle == true) {
                    // The first and last characters of the title's string form are stripped. For a
                    // one-element list that prints as "[Shop]", the text becomes "Shop".
                    binding.collectionSection.tvTitle.text = objResponse.title.toString().substring(1,objResponse.title.toString().length-1)
                    binding.collectionSection.tvTitle.visibility = View.VISIBLE
                }else{
                    binding.collectionSection.tvTitle.visibility = View.INVISIBLE
                }
                objResponse?.let {
                    // Items are ordered by grouping: group by group, then by the priorities listed
                    // in each group. Example: grouping [[2,1],[3]] with items of priority 1, 2 and
                    // 3 gives the order 2, 1, 3. Items whose priority appears nowhere in grouping
                    // are dropped. An item whose priority is listed twice is added twice.
                    var newItems = ArrayList<CollectionSectionDataItems>()
                    val grouping = it.grouping
                    for(g in grouping){
                        for(s in g){
                            for(item in it.items){
                                if(item.priority == s){
                                    newItems.add(item)
                                }
                            }
                        }
                    }
                    val listView = binding.collectionSection.rvItems
                    // This is posted one second later, so it runs after the adapter below is
                    // assigned, and it receives the reordered list.
                    listView.postDelayed( androidx.activity.r_2(16,newItems,listView),1000)
                    binding.collectionSection.rvItems.apply {
                        layoutManager = GridLayoutManager(requireActivity(),it.layoutRows ?: 2, RecyclerView.HORIZONTAL, false)
                        val adapter = MultiTypeAdapter(requireActivity(),
                            newItems,
                        4)
                        this.adapter = adapter
                    }
                }
            }
            "reelsSection" -> {
                val obj = gson.fromJson(objResponse.toString(), ReelsSectionData::class.java) as ReelsSectionData?
                reelsData = obj
                bindReelsSection(obj)
            }
            "editorialSection" -> {
                val obj = gson.fromJson(objResponse.toString(), EditorialSectionData::class.java) as EditorialSectionData?
                bindEditorialSection(obj)
            }
            "searchSection" -> {
                val objResponse = gson.fromJson(objResponse.toString(), SearchSectionData::class.java) as SearchSectionData
                binding.searchSection.tvTitle.text = objResponse.label.get(0)
                val suggestions = objResponse.searchKeywords
                // The no-argument Handler binds to the calling thread's Looper. The poster runs on
                // that queue and is also handed the handler itself.
                val handler = Handler()
                handler.post(SearchKeywordPoster(this, suggestions, handler, 8, 0))
                // The search bar's click listener is set here whenever a search section is
                // present.
                binding.searchBar.setOnClickListener(SectionClickListener(this, 4))
            }
            "animatedBoxSection" -> {
                val obj = gson.fromJson(objResponse.toString(), AnimatedBoxSectionData::class.java) as AnimatedBoxSectionData?
                obj?.let {
                    binding.animatedBoxContainer.visibility = View.VISIBLE
                    // When showTitle is not true, the title view keeps whatever visibility it
                    // already had.
                    if(it.showTitle == true){
                        binding.animatedBoxSection.tvTitle.visibility = View.VISIBLE
                        binding.animatedBoxSection.tvTitle.text = obj.title.toString().substring(1,obj.title.toString().length-1)
                    }

                    Glide.with(requireActivity())
                        .load(obj.titleImageUrl)
                        .into(binding.animatedBoxSection.ivTitleImage)
                    Glide.with(requireActivity())
                        .load(obj.boxImageMiddle)
                        .into(binding.animatedBoxSection.ivMiddleBox)
                    Glide.with(requireActivity())
                        .load(obj.boxImageBottom)
                        .into(binding.animatedBoxSection.ivBottomBox)
                    Glide.with(requireActivity())
                        .load(obj.boxImageTop)
                        .into(binding.animatedBoxSection.ivTopBox)
                    binding.animatedBoxSection.root.visibility = View.VISIBLE
                    // The hit rectangle is measured once at bind time. The scroll listener keeps
                    // using that same Rect afterwards.
                    val rect = Rect()
                    binding.scrollMainContainer.getHitRect(rect)
                    binding.scrollMainContainer.setOnScrollChangeListener(
                        ScrollVisibilityListener(this, rect))
                    binding.animatedBoxSection.root.setOnClickListener(DispatchingClickListener(13,obj,this))
                }

            }
            "infoCardSection" -> {
                val obj = gson.fromJson(objResponse.toString(), InfoCardSectionData::class.java) as InfoCardSectionData?
                binding.infoCardSection.rvBanners.apply {
                    // The layout manager is set even when obj is null. The adapter and the delayed
                    // runnable are only added for a non-null obj.
                    layoutManager = LinearLayoutManager(this@handleSuccessResponse.context, RecyclerView.HORIZONTAL, false)
                    obj?.let { data ->
                        val adapter = MultiViewTypeAdapter(this@handleSuccessResponse.requireContext(),
                            data.items)
                        this.adapter = adapter
                        binding.infoCardSection.rvBanners.postDelayed( androidx.activity.r_2(15,data,this@handleSuccessResponse),500)
                    }

                }

            }
            "clipCardsSection" -> {
                val obj = gson.fromJson(objResponse.toString(), ClipCardsSectionData::class.java) as ClipCardsSectionData?
                if(obj?.showTitle == true) {
                    // Brackets are stripped and "</br>" is turned into a line break. For example,
                    // "[New</br>In]" becomes "New" and "In" on two lines.
                    val title = obj.title.toString().substring(1, obj.title.toString().length - 1)
                    val t = title.replace("</br>","\n")
                    binding.clipCardsSection.tvHeading.text = t
                    binding.clipCardsSection.tvHeading.visibility = View.VISIBLE
                }else{
                    binding.clipCardsSection.tvHeading.visibility = View.GONE
                }
                // The runnable is posted even when obj is null and no adapter is set.
                binding.clipCardsSection.rvBanners.postDelayed( BannerRunnable(this, 1),500)
                binding.clipCardsSection.rvBanners.apply {
                    layoutManager = LinearLayoutManager(this@handleSuccessResponse.context, RecyclerView.HORIZONTAL, false)
                    obj?.let {
                        val adapter = ClipCardsAdapter(requireActivity(),
                            it.items)
                        this.adapter = adapter
                    }

                }
            }
            "bgBannerSection" -> {
                // The poster is cached in Glide's RESOURCE mode, which keeps the decoded resource.
                // BgBannerVideoCallback is notified of the load result.
                val obj = gson.fromJson(objResponse.toString(), BgBannerSectionData::class.java) as BgBannerSectionData?
                obj?.let { bannerData ->
                    Glide.with(binding.bgBannerSection.ivVideo.context)
                        .load(bannerData.posterUrl)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .listener(BgBannerVideoCallback(bannerData, this))
                        .into(binding.bgBannerSection.ivVideo)
                    // ALL caching keeps both the source data and the decoded resource.
                    Glide.with(binding.bgBannerSection.ivHuskyPaintings.context)
                        .load(bannerData.fwImageUrl)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(binding.bgBannerSection.ivHuskyPaintings)
                    binding.bgBannerSection.root.visibility = View.VISIBLE
                    lifecycleScope.launch(Dispatchers.Main, block = NoOpSuspendLambda())
                }
                // The click listener is attached even when obj is null, and it receives the
                // nullable obj.
                binding.bgBannerSection.root.setOnClickListener(DispatchingClickListener(12, this, obj))
            }
            "stripSection" -> {
                // This is a non-null cast, and title must have at least three entries, or get
                // throws.
                val objResponse = gson.fromJson(objResponse.toString(), StripSectionData::class.java) as StripSectionData
                binding.stripSection.tvText1.text = objResponse.title.get(0)
                binding.stripSection.tvText2.text = objResponse.title.get(1)
                binding.stripSection.tvText3.text = objResponse.title.get(2)
                binding.stripSection.tvText4.text = objResponse.description
                binding.stripSection.tvText5.text = objResponse.btn
                binding.stripSection.root.setOnClickListener(SectionClickListener(this, 3))

            }
            "videoSection" -> {
                val v = gson.fromJson(objResponse.toString(), VideoSectionData::class.java) as VideoSectionData
                v.title
                // The brackets are stripped the same way as in the collection title.
                binding.videoSection.tvTitle.text = v.title.toString().substring(1, v.title.toString().length-1)
                binding.videoSection.tvTitle.visibility = View.VISIBLE
                Glide.with(requireActivity())
                    .load(v.posterUrl)
                    .into(binding.videoSection.ivVideo)
                binding.videoSection.ivVideo.setOnClickListener(DispatchingClickListener(14,this,v))
            }
            "giftCardSection" -> {
                // items must hold at least three entries when obj is present. Each image's
                // listener receives the same obj plus its index, from 0 to 2.
                val obj = gson.fromJson(objResponse.toString(), GiftCardSectionData::class.java) as GiftCardSectionData?
                Glide.with(requireActivity())
                    .load(obj?.bgImageUrl)
                    .into(binding.giftCardSection.ivCardBg)
                        Glide.with(requireActivity())
                            .load(obj?.items?.get(0)?.imageUrl)
                            .into(binding.giftCardSection.ivImage1)
                binding.giftCardSection.ivImage1.setOnClickListener(GiftCardSectionClickListener(obj,this,0))
                        Glide.with(requireActivity())
                            .load(obj?.items?.get(1)?.imageUrl)
                            .into(binding.giftCardSection.ivImage2)
                binding.giftCardSection.ivImage2.setOnClickListener(GiftCardSectionClickListener(obj,this,1))
                        Glide.with(requireActivity())
                            .load(obj?.items?.get(2)?.imageUrl)
                            .into(binding.giftCardSection.ivImage3)
                binding.giftCardSection.ivImage3.setOnClickListener(GiftCardSectionClickListener(obj,this,2))
            }
            "roundIconSection" -> {
                val obj = gson.fromJson(objResponse.toString(), RoundIconSectionData::class.java) as RoundIconSectionData?
                Glide.with(requireActivity())
                    .load(obj?.titleImageUrl)
                    .into(binding.roundIconSection.ivCardBg)
                binding.roundIconSection.rvBanners.apply {
                    // With no orientation given, the grid is vertical with three columns.
                    layoutManager = GridLayoutManager(this@handleSuccessResponse.context, 3)
                    obj?.let { data ->
                        val adapter = MultiTypeAdapter(requireActivity(),
                            data.items,
                            5)
                        this.adapter = adapter
                    }
                }
            }
            "roundMenuImageSection" -> {
                // obj and its title must be non-null, because of the !! operators, and items must
                // hold at least three entries.
                val obj = gson.fromJson(objResponse.toString(), RoundMenuImageSectionData::class.java) as RoundMenuImageSectionData?
                val titleCount = obj?.title?.size
                if(titleCount!! > 0){
                    binding.roundMenuImageSection.tvTitle.text = obj!!.title.get(0)
                }else{
                    binding.roundMenuImageSection.tvTitle.visibility = View.INVISIBLE
                }
                // lifecycleScope's default dispatcher is Dispatchers.Main.immediate, so this
                // loader also runs on the main thread.
                lifecycleScope.launch(block = RoundMenuImageLoader(this, obj))
                if(obj!!.isVideo == true){
                    val url = obj.url
                    // Unlike the faded banner, only null is rejected here, so an empty url is
                    // still stored and played.
                    if(url != null){
                        introVideoUrl = url
                        playVideo(url)
                    }
                }
                Glide.with(requireActivity())
                    .load(obj.items.get(0).imageUrl)
                    .into(binding.roundMenuImageSection.ivItem1)
                binding.roundMenuImageSection.tvLabel1.text = obj.items.get(0).title
                binding.roundMenuImageSection.llItem1.setOnClickListener(RoundMenuImageClickListener(obj,this,0))
                Glide.with(requireActivity())
                    .load(obj.items.get(1).imageUrl)
                    .into(binding.roundMenuImageSection.ivItem2)
                binding.roundMenuImageSection.tvLabel2.text = obj.items.get(1).title
                binding.roundMenuImageSection.llItem2.setOnClickListener(RoundMenuImageClickListener(obj,this,1))
                Glide.with(requireActivity())
                    .load(obj.items.get(2).imageUrl)
                    .into(binding.roundMenuImageSection.ivItem3)
                binding.roundMenuImageSection.tvLabel3.text = obj.items.get(2).title
                binding.roundMenuImageSection.llItem3.setOnClickListener(RoundMenuImageClickListener(obj,this,2))
            }
            "roundMenuSection" -> {
                // When obj is present, items must hold at least five entries, or get throws.
                val obj = gson.fromJson(objResponse.toString(), RoundMenuSection::class.java) as RoundMenuSection?
                if(obj?.showTitle == true){
                    binding.roundMenuSection.tvTitle.text = obj.title.get(0)
                }else{
                    binding.roundMenuSection.tvTitle.visibility = View.INVISIBLE
                }
                obj?.let {
                    Glide.with(requireActivity())
                        .load(obj.items.get(0).imageUrl)
                        .into(binding.roundMenuSection.ivItem1)
                    binding.roundMenuSection.tvLabel1.text = obj.items.get(0).title
                    binding.roundMenuSection.llItem1.setOnClickListener(RoundMenuClickListener(obj,this,0))
                    Glide.with(requireActivity())
                        .load(obj.items.get(1).imageUrl)
                        .into(binding.roundMenuSection.ivItem2)
                    binding.roundMenuSection.tvLabel2.text = obj.items.get(1).title
                    binding.roundMenuSection.llItem2.setOnClickListener(RoundMenuClickListener(obj,this,1))
                    Glide.with(requireActivity())
                        .load(obj.items.get(2).imageUrl)
                        .into(binding.roundMenuSection.ivItem3)
                    binding.roundMenuSection.tvLabel3.text = obj.items.get(2).title
                    binding.roundMenuSection.llItem3.setOnClickListener(RoundMenuClickListener(obj,this,2))
                    Glide.with(requireActivity())
                        .load(obj.items.get(3).imageUrl)
                        .into(binding.roundMenuSection.ivItem4)
                    binding.roundMenuSection.tvLabel4.text = obj.items.get(3).title
                    binding.roundMenuSection.llItem4.setOnClickListener(RoundMenuClickListener(obj,this,3))
                    Glide.with(requireActivity())
                        .load(obj.items.get(4).imageUrl)
                        .into(binding.roundMenuSection.ivItem5)
                    binding.roundMenuSection.tvLabel5.text = obj.items.get(4).title
                    binding.roundMenuSection.llItem5.setOnClickListener(RoundMenuClickListener(obj,this,4))
                }
            }
            "carouselSection" -> {
                val obj = gson.fromJson(objResponse.toString(), CarouselSectionData::class.java) as CarouselSectionData?
                val items = obj?.items ?: listOf()
                binding.carouselSection.tvHeading.setOnClickListener(SectionClickListener(this, 5))
                binding.carouselSection.tvViewAll.setOnClickListener(SectionClickListener(this, 6))
                binding.carouselSection.vpPager.apply {
                    adapter = MultiViewTypeAdapter(requireActivity(),
                        items)
                    // The page is set to 1 after the adapter is attached.
                    currentItem = 1
                    // The callback is given the item count plus two. For four items that is 6,
                    // together with the page index 1.
                    registerOnPageChangeCallback(PageChangeCallback(items.size + 2, 1, this@handleSuccessResponse))
                    // The mediator adds one tab per adapter item. The empty configuration lambda
                    // leaves each tab without text.
                    TabLayoutMediator(binding.carouselSection.tabLayoutBottom, this) { _, _ -> }.attach()
                }
            }
            else -> {
                Objects.toString(objResponse)
            }
        }
        // Every element is added, including unknown keys and banners beyond the third. After a
        // full pass, the size equals array.length().
        editorialItems.add(data)
        obj.toString()
        array.toString()
    }
    // Only an empty array leaves editorialItems empty. For example, "[]" runs no iterations and
    // shows the "No Internet!" toast.
    if(editorialItems.size > 0){
        lifecycleScope.launch(Dispatchers.Main, block = SectionLayoutLambda(this@handleSuccessResponse))
    }else{
        Toast.makeText(this@handleSuccessResponse.context, "No Internet!", Toast.LENGTH_SHORT).show()
    }
}

// The size form's fields under the names the profile prefill uses (the form's binding names them
// by position: name in landmarkInput, pincode in line2Input ..., as SizeFormClickListener reads them).
private val FragmentProductSizeFormBottomSheetBinding.etEmail get() = inputEmailEditText
/**
 * Disabling tilEmail in the prefill disables nameLayout.
 */
private val FragmentProductSizeFormBottomSheetBinding.tilEmail get() = nameLayout
private val FragmentProductSizeFormBottomSheetBinding.etName get() = landmarkInput
private val FragmentProductSizeFormBottomSheetBinding.etPhone get() = phoneInput
/**
 * Hiding btnVerify in the prefill hides saveButton.
 */
private val FragmentProductSizeFormBottomSheetBinding.btnVerify get() = saveButton
private val FragmentProductSizeFormBottomSheetBinding.etPinCode get() = line2Input
private val FragmentProductSizeFormBottomSheetBinding.etCity get() = countryInput
private val FragmentProductSizeFormBottomSheetBinding.etState get() = line1Input
private val FragmentProductSizeFormBottomSheetBinding.etBuildingAddress get() = noteInput
private val FragmentProductSizeFormBottomSheetBinding.etLocality get() = cityInput
private val FragmentProductSizeFormBottomSheetBinding.etStreetAddres get() = zipInput
private val FragmentProductSizeFormBottomSheetBinding.etLandmark get() = addressInput
