/*
 * Hosts the home screen. It inflates HomepageBinding, launches fetchHomeData on the view model's
 * scope, and observes homeData through an ObserverFunctionAdapter that holds this fragment.
 * bindEditorialSection, bindReelsSection and bindStaticBanner each fill one layout section.
 * onResume restarts the background, faded and round-menu videos from URL fields and rebinds any
 * stored reels data. A BannerRunnable is posted with a delay on each resume and removed on pause.
 * The bind methods and playVideo touch binding, so they must run only after onCreateView has
 * assigned it.
 */
package app.home2

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.HomepageBinding
import utils.HtmlUtils
import app.home.ObserverFunctionAdapter
import app.home2.PreparedListener
import app.home2.VideoInfoListener
import app.home.callbacks.SectionCallback
import app.listeners.BannerClickListener
import app.sections.adapter.MultiTypeAdapter
import app.ui.views.GridConfig
import app.util2.AppHelper
import com.tellabex.android.R
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.fragments.home.models.EditorialSectionData
import com.tellabex.android.fragments.home.models.EditorialSectionDataItems
import com.tellabex.android.fragments.home.models.HomeFragmentResponse
import com.tellabex.android.fragments.home.models.ReelsSectionData
import com.tellabex.android.fragments.home.models.StaticBannerSection
import com.tellabex.android.utils.SpannedGridLayoutManager
import com.bumptech.glide.Glide

import kotlinx.coroutines.launch

class HomeFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Index passed to the StaticBannerClickListener for static banner section 1; section 3
         * passes 1 instead.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created on first access, which happens in onCreateView; ViewModelProvider(this) scopes the
     * HomeViewModel to this fragment, so it outlives view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }

    /**
     * Assigned in onAttach; reading it before the fragment is attached throws because it is
     * lateinit.
     */
    lateinit var mContext: Context

    var pendingCount = 0

    /**
     * Set in onCreateView; playVideo, the bind methods and onResume all dereference it.
     */
    lateinit var binding: HomepageBinding
    val editorialItems = ArrayList<HomeFragmentResponse>()
    /**
     * Pairs each section container with its section key string; onViewCreated clears and refills
     * it.
     */
    val sectionViews = ArrayList<Pair<LinearLayout, String>>()

    /**
     * The three video URLs below and reelsData are read in onResume; a null value makes onResume
     * skip that section.
     */
    var bgVideoUrl: String? = null
    var introVideoUrl: String? = null
    var fadedVideoUrl: String? = null
    var reelsData: ReelsSectionData? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomepageBinding.inflate(inflater, container, false)
        // Gives the layout's data bindings access to the view model.
        binding.viewModel = viewModel
        return binding.root
    }


    /**
     * A null or empty URL does nothing. Otherwise the round-menu-image video is shown and given
     * listeners with index 2, the same index scheme onResume uses with 1 for the background banner
     * and 0 for the faded banner.
     */
    fun playVideo(introVideoUrl: String?) {
        val file = introVideoUrl
        if (!file.isNullOrEmpty()) {
            binding.roundMenuImageSection.videoView.visibility = View.VISIBLE
            binding.roundMenuImageSection.videoView.setVideoURI(file.toUri())
            binding.roundMenuImageSection.videoView.setOnPreparedListener(PreparedListener(2))
            binding.roundMenuImageSection.videoView.setOnInfoListener(VideoInfoListener(2, this))
            // The poster is hidden only if the view is already playing; otherwise it is left
            // visible.
            if (binding.roundMenuImageSection.videoView.isPlaying) {
                HtmlUtils.hide(binding.roundMenuImageSection.iv)
            } else {
                binding.roundMenuImageSection.iv.visibility = View.VISIBLE
            }
        }
    }


    /**
     * A null argument leaves the section untouched. When showTitle is null it counts as false, so
     * the title is hidden.
     */
    fun bindEditorialSection(valueJson: EditorialSectionData?) {
        if (valueJson != null) {
            if (valueJson.showTitle == true) {
                binding.editorialSection.title.text = valueJson.title[0]
                binding.editorialSection.title.visibility = View.VISIBLE
            } else {
                binding.editorialSection.title.visibility = View.GONE
            }
            binding.editorialSection.recyclerView.visibility = View.VISIBLE
            binding.editorialSection.recyclerView.setHasFixedSize(true)
            binding.editorialSection.recyclerView.isNestedScrollingEnabled = false
            // Five-column spanned grid; the item swap below arranges the order for these spans.
            binding.editorialSection.recyclerView.layoutManager =
                SpannedGridLayoutManager(GridConfig(5))

            // Swap the 14th and 15th items so the grid spans line up
            val items: EditorialSectionDataItems = valueJson.items[14]
            valueJson.items[14] = valueJson.items[13]
            valueJson.items[13] = items

            // When the fragment is detached, context is null and the adapter is set to null.
            binding.editorialSection.recyclerView.adapter = context?.let { it1 ->
                MultiTypeAdapter(it1, valueJson.items, 2)
            }
        }
    }


    /**
     * The argument and its title must be non-null, because the !! throws otherwise. Item 0 of
     * title becomes the section title.
     */
    fun bindReelsSection(reelsSectionData: ReelsSectionData?) {
        if (reelsSectionData?.title?.size!! > 0) {
            binding.reelsSection.title.text = reelsSectionData.title?.get(0)
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            binding.reelsSection.title.visibility = View.INVISIBLE
        }
        val recyclerView = binding.reelsSection.recyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        // After 500 ms the list jumps to its middle, e.g. 9 items scroll to position 4. The items
        // list is read when the post runs.
        recyclerView.postDelayed({
            recyclerView.scrollToPosition(reelsSectionData.items.size / 2)
        }, 500L)
        // An empty list hides the recycler but still schedules the scroll above.
        if (reelsSectionData.items.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            val activity = requireActivity()
            recyclerView.adapter = MultiTypeAdapter(activity, reelsSectionData.items, 6)
        }
    }


    /**
     * Milliseconds between onResume and the first run of refreshRunnable.
     */
    private val REFRESH_DELAY = 3000L

    val handler = Handler()
    /**
     * Created once per fragment with a reference to it, so the same instance can be both posted
     * and removed.
     */
    private val refreshRunnable = BannerRunnable(this, 0)


    override fun onPause() {
        super.onPause()
        // Drops any pending refreshRunnable so it does not run while the fragment is paused.
        handler.removeCallbacks(refreshRunnable)
    }


    override fun onResume() {
        super.onResume()

        // Skipped when bgVideoUrl is null or empty; otherwise the video view is shown and given
        // listeners with index 1.
        if (!bgVideoUrl.isNullOrEmpty()) {
            binding.bgBannerSection.videoView.visibility = View.VISIBLE
            (binding.bgBannerSection.videoView as VideoView).setVideoURI(bgVideoUrl!!.toUri())


            (binding.bgBannerSection.videoView as VideoView).setOnPreparedListener(
                PreparedListener(
                    index = 1
                )
            )

            (binding.bgBannerSection.videoView as VideoView).setOnInfoListener(
                VideoInfoListener(1, this)
            )

            val videoView = binding.bgBannerSection.videoView as VideoView

            // The poster stays visible unless the video is already playing.
            if (videoView.isPlaying) {
                HtmlUtils.hide(binding.bgBannerSection.poster)
            } else {
                binding.bgBannerSection.poster.visibility = View.VISIBLE
            }
        }


        // The footer video is paused with its poster shown on every resume.
        binding.footerBar.poster.visibility = View.VISIBLE

        binding.footerBar.videoView.pause()



        // Rebinds reels whenever data is stored, so the delayed scroll to the middle runs again.
        reelsData?.let { bindReelsSection(it) }


        val fadedUrl = fadedVideoUrl
        // A non-null but empty URL skips the video setup but still makes the faded section
        // visible.
        if (fadedUrl != null) {
            if (fadedUrl.isNotEmpty()) {
                binding.fadedBannerSection.videoView.visibility = View.VISIBLE
                (binding.fadedBannerSection.videoView as VideoView).setVideoURI(fadedUrl.toUri())


                (binding.fadedBannerSection.videoView as VideoView).setOnPreparedListener(
                    PreparedListener(
                        index = 0
                    )
                )

                (binding.fadedBannerSection.videoView as VideoView).setOnInfoListener(
                    VideoInfoListener(0, this)
                )

                val videoView = binding.fadedBannerSection.videoView as VideoView
                if (videoView.isPlaying) {
                    HtmlUtils.hide(binding.fadedBannerSection.poster)
                } else {
                    binding.fadedBannerSection.poster.visibility = View.VISIBLE

                }
            }

            // Reached for any non-null fadedVideoUrl, including an empty one.
            binding.fadedBannerSection.root.visibility = View.VISIBLE
        }


        // playVideo also returns early for an empty string, so only a non-empty URL starts the
        // video.
        if (introVideoUrl != null) {
            playVideo(introVideoUrl)
        }

        // Paired with onPause, which removes this post before the fragment pauses.
        handler.postDelayed(refreshRunnable, REFRESH_DELAY)
    }


    /**
     * sectionName chooses the target: 1 is the icon holder, 2 the banner view and 3 the badge
     * holder. Any other value binds nothing.
     */
    fun bindStaticBanner(sectionName: Int, valueJson: StaticBannerSection) {
        val title = valueJson.title
        val image = valueJson.imageUrl
        title.toString()
        when (sectionName) {
            1 -> {
                if (valueJson.showTitle == true) {
                    // Drops the first and last characters of the title's string form, e.g.
                    // "[Gold]" becomes "Gold". A string shorter than two characters makes
                    // substring throw.
                    binding.iconHolder.title.text = valueJson.title.toString()
                        .substring(1, valueJson.title.toString().length - 1)
                    binding.iconHolder.title.visibility = View.VISIBLE
                } else {
                    binding.iconHolder.title.visibility = View.INVISIBLE
                }
                Glide.with(requireActivity()).load(image).into(binding.iconHolder.image)

                // The click handler gets the banner data, this fragment and DEFAULT_INDEX.
                binding.iconLayout.setOnClickListener(
                    StaticBannerClickListener(
                        valueJson,
                        this,
                        DEFAULT_INDEX
                    )
                )

            }

            2 -> {
                if (valueJson.showTitle == true) {

                    (binding.bannerView.title as TextView).text = valueJson.title.toString()
                        .substring(1, valueJson.title.toString().length - 1)
                    (binding.bannerView.title as TextView).visibility = View.VISIBLE
                } else {
                    (binding.bannerView.title as TextView).visibility = View.INVISIBLE
                }
                Glide.with(requireActivity()).load(image)
                    .into(binding.bannerView.image as AppCompatImageView)

                // Unlike sections 1 and 3, the banner uses BannerClickListener with argument 15.
                binding.bannerLayout.setOnClickListener(BannerClickListener(15, valueJson))

            }

            3 -> {
                if (valueJson.showTitle == true) {
                    // Same trimming as section 1, then each comma becomes a line break, e.g.
                    // "[A,B]" becomes "A" and "B" on separate lines.
                    binding.badgeHolder.title.text = valueJson.title.toString()
                        .substring(1, valueJson.title.toString().length - 1).replace(",", "\n")
                    binding.badgeHolder.title.visibility = View.VISIBLE
                } else {
                    binding.badgeHolder.title.visibility = View.INVISIBLE
                }
                Glide.with(requireActivity()).load(image).into(binding.badgeHolder.image)

                // Same listener type as section 1, but with index 1.
                binding.badgeLayout.setOnClickListener(StaticBannerClickListener(valueJson, this, 1))
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on the view model's dispatcher inside viewModelScope. On success fetchHomeData
        // posts the response data string to mutableHomeData; failures are only logged.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            fetchHomeData(viewModel, "YOUR_ACCESS_TOKEN", "2_1_34", "Android")
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment stays.
        viewModel.homeData.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(5, SectionCallback(4, this))
        )

        // Clearing first keeps the list from collecting duplicate pairs when the view is created
        // again.
        sectionViews.clear()
        sectionViews.addAll(
            mutableListOf(
                Pair(binding.headerLayout, "collectionSection"),
                Pair(binding.sectionTwoLayout, "fadedBannerSection"),
                Pair(binding.recyclerLayout, "carouselSection"),
                Pair(binding.couponLayout, "squareMenuSection"),
                Pair(binding.contentLayout, "searchSection"),
                Pair(binding.emptyLayout, "editorialSection"),
                Pair(binding.footerLayout, "roundIconSection"),
                Pair(binding.titleLayout, "stripSection"),
                Pair(binding.sectionOneLayout, "bgBannerSection"),
                Pair(binding.footerBarLayout, "videoSection"),
                Pair(binding.messageLayout, "trendingSection"),
                Pair(binding.iconLayout, "staticBannerSection1"),
                Pair(binding.bannerLayout, "staticBannerSection2"),
                Pair(binding.badgeLayout, "staticBannerSection3"),
                Pair(binding.sectionThreeLayout, "giftCardSection"),
                Pair(binding.cartLayout, "roundMenuSection"),
                Pair(binding.mediaLayout, "roundMenuImageSection"),
                Pair(binding.topLayout, "animatedBoxSection"),
                Pair(binding.errorLayout, "reelsSection"),
                Pair(binding.statusLayout, "clipCardsSection"),
                Pair(binding.bottomLayout, "infoCardSection")
            )
        )


        val fullText = getString(R.string.gold_mine_10_1_monthly_scheme)

        AppHelper.getInstance()
        val spannable = SpannableString(fullText)

        // "10+1" must occur in the string. If it is missing, indexOf gives -1 and setSpan throws.
        // The end is start plus its length of 4.
        val start = fullText.indexOf("10+1")
        val end = fullText.indexOf("10+1") + 4

        // Apply bold
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Apply color
        val colorSecondary = ContextCompat.getColor(requireActivity(), R.color.tomato)

        AppHelper.getInstance()
        // Colors the same four-character range that is made bold above.
        spannable.setSpan(
            ForegroundColorSpan(colorSecondary),
            spannable.toString().indexOf("10+1"),
            spannable.toString().indexOf("10+1") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val titleView = binding.titleBar.title as TextView
        titleView.text = spannable

        // This fragment's onClick handles the click.
        binding.titleBar.root.setOnClickListener(this)

        // Tapping either tab gives it the accent background and resets the other tab.
        binding.headerView.benefitsTab.setOnClickListener {

            binding.headerView.benefitsTab.setBackgroundResource(R.drawable.benefits_accent_rounded_bg)
            binding.headerView.storeTab.setBackgroundResource(R.drawable.store_bg_color)
        }

        binding.headerView.storeTab.setOnClickListener {

            binding.headerView.benefitsTab.setBackgroundResource(R.drawable.store_bg_color)
            binding.headerView.storeTab.setBackgroundResource(R.drawable.benefits_accent_rounded_bg)
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layoutManager.reverseLayout = false

        val layoutManager1 = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layoutManager1.reverseLayout = false


        val cartCountTextView =
            view.findViewById<Button>(R.id.balanceButton)

        cartCountTextView.setOnClickListener {
        }


    }

    /**
     * Only views with id editIcon are handled; they open GoldMineWebViewActivity. Clicks on other
     * views do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.editIcon -> {
                val intent = Intent(activity, GoldMineWebViewActivity::class.java)
                startActivity(intent)
            }

        }
    }


}
