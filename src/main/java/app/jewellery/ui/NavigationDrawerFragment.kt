/*
 * Builds a side navigation drawer from a JSON menu held in AppConfig. onCreateView binds the
 * layout into a NavigationDrawerBinding. onViewCreated turns the menu's subData entries into
 * JewelleryData rows and gives them to a CategoryAdapter2 in the drawer's RecyclerView. Dropdown
 * entries go through parseCategories, which builds a three-level tree of Category, SubCategory and
 * SubSubCategory, while other entries become rows with no categories. onAttach supplies the close
 * listener that the adapter needs, so it must run before onViewCreated.
 */
package app.jewellery.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.myactivity.RecentNotificationActivity
import com.tellabex.android.activities.sidebar.fragments.Category
import com.tellabex.android.activities.sidebar.fragments.JewelleryData
import com.tellabex.android.activities.sidebar.fragments.SubCategory
import com.tellabex.android.activities.sidebar.fragments.SubSubCategory
import com.tellabex.android.activities.userprofile.CustomerProfileActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import app.util2.AppHelper
import bindings.AppComponent
import config.AppConfig
import views.ViewFinder
import widgets.IconRowBinding
import bindings.NavigationDrawerBinding
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class NavigationDrawerFragment : Fragment(), CategoryItemClickListener  {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! read relies on being
     * inside that window.
     */
    private var binding: NavigationDrawerBinding? = null

    /**
     * Holds the adapter's rows in menu order; the same list instance is handed to
     * CategoryAdapter2.
     */
    lateinit var jewelleryDataList:ArrayList<JewelleryData>
    lateinit var adapter:CategoryAdapter2
    /**
     * Set only when the host is one of the three activities checked in onAttach; any other host
     * leaves it unset, and creating the adapter then throws UninitializedPropertyAccessException.
     */
    lateinit var closeIconClickListener: CloseIconClickListener
    lateinit var categoryItemClickListener: CategoryItemClickListener
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    lateinit var layoutManager: LinearLayoutManager

    /**
     * These are matched exactly and case-sensitively against each entry's view_type; an entry with
     * any other value adds no row.
     */
    val viewTypeStrip = "strip"
    val viewTypeDropdown = "dropdown"
    val viewTypeText = "text"








    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each branch casts the host, so a matching activity that does not implement
        // CloseIconClickListener fails here with ClassCastException.
        if (context is HomeActivity) {
            this.closeIconClickListener = context as CloseIconClickListener

        } else if (context is CustomerProfileActivity) {
            this.closeIconClickListener= context as CloseIconClickListener
        }
        else if (context is RecentNotificationActivity) {
            this.closeIconClickListener= context as CloseIconClickListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds the drawer's views by hand; a missing view fails with its resource name
        val view = inflater.inflate(R.layout.navigation_drawer_fragment, container, false)

        // The icon row is a ConstraintLayout with two ImageViews; the layout itself fills the
        // first two arguments of IconRowBinding.
        val iconRowView = ViewFinder.findChildViewById<View>(view, 2131362647)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362647))
        val iconRowLayout = iconRowView as ConstraintLayout
        val firstIcon = ViewFinder.findChildViewById(iconRowView, 2131362741) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + iconRowView.resources.getResourceName(2131362741))
        val secondIcon = ViewFinder.findChildViewById(iconRowView, 2131362752) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + iconRowView.resources.getResourceName(2131362752))
        val iconRow = IconRowBinding(iconRowLayout, iconRowLayout, firstIcon, secondIcon)

        // The header holds an icon and three text views; onViewCreated fills the name and initial
        // only for a logged-in user.
        val headerView = ViewFinder.findChildViewById<View>(view, 2131362648)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362648))
        val headerLayout = headerView as ConstraintLayout
        val headerIcon = ViewFinder.findChildViewById(headerView, 2131362745) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362745))
        val subtitleText = ViewFinder.findChildViewById(headerView, 2131363542) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131363542))
        val nameText = ViewFinder.findChildViewById(headerView, 2131363564) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131363564))
        val initialText = ViewFinder.findChildViewById(headerView, 2131363565) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131363565))
        val header = AppComponent(headerLayout, headerLayout, headerIcon, subtitleText, nameText, initialText, 8)

        val recyclerView = ViewFinder.findChildViewById(view, 2131363248) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363248))

        binding = NavigationDrawerBinding(7, view as ConstraintLayout, iconRow, header, recyclerView)
        return binding!!.root as ConstraintLayout

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the destroyed hierarchy is not retained; binding!!
        // throws from here until onCreateView runs again.
        binding=null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smoothScroller = TopSmoothScroller(activity)
        // setHasFixedSize tells RecyclerView that adapter changes never resize it, so it skips
        // re-measuring on updates.
        layoutManager=LinearLayoutManager(this.activity)
         (binding!!.recyclerView as RecyclerView).setHasFixedSize(true)
        (binding!!.recyclerView as RecyclerView).layoutManager = layoutManager
        smoothScroller.targetPosition = DEFAULT_POSITION
        layoutManager.startSmoothScroll(smoothScroller)
        categoryItemClickListener=this
        // A fresh list each time the view is created, so re-creating the view does not duplicate
        // rows.
        jewelleryDataList= ArrayList<JewelleryData>()







        // Any failure, such as malformed JSON or a missing required key, ends the loop; rows added
        // before it stay, and the adapter is still built with that partial list.
        try {

            // A null menu leaves the string empty, so nothing is parsed and the drawer shows no
            // menu rows.
            var jsonString =""
            if(AppConfig.getInstance().hamburgerMenuNew!=null)
            {
                jsonString=   AppConfig.getInstance().hamburgerMenuNew
            }

            if(jsonString!="") {
                // Expects {menuData: {subData: [...]}}; a missing key throws and is caught below.
                val obj = JSONObject(jsonString)
                val menuData = obj.getJSONObject("menuData")
                val jsonArray = menuData.getJSONArray("subData")


                val jArraysize = jsonArray.length()

                // Example: subData of strip Offers, dropdown Rings and text Contact yields two
                // rows, Offers with an empty category list and Rings with its parsed tree; Contact
                // is skipped.
                for (i in 0 until jArraysize) {
                    val jo = jsonArray.getJSONObject(i)
                    val view_type = jo.getString("view_type")
                    val title = jo.getString("title")
                    // Entries titled contact or profile, in any letter case, are left out of the
                    // drawer.
                    if (title.equals("contact", ignoreCase = true) || title.equals(
                            "profile",
                            ignoreCase = true
                        )
                    ) continue

                    // An absent title_color becomes an empty string, the same default used at
                    // every level of the tree.
                    val title_color = if (jo.has("title_color")) jo.getString("title_color") else ""
                    if (view_type == viewTypeStrip) {
                        jewelleryDataList.add(JewelleryData(title, title_color, ArrayList()))
                    } else if (view_type == viewTypeText) {
                        jewelleryDataList.add(JewelleryData(title, title_color, ArrayList()))
                    } else if (view_type == viewTypeDropdown) {
                        // parseCategories appends this entry's row itself, and only if the entry
                        // has a categories array.
                        parseCategories(jo)
                    }
                }
            }





        } catch (e: Exception) {
           e.printStackTrace()
        }

        adapter= CategoryAdapter2(requireActivity(), jewelleryDataList,closeIconClickListener,categoryItemClickListener)
        adapter.setHasStableIds(true)
        (binding!!.recyclerView as RecyclerView).adapter = adapter




        // Otherwise the header keeps the layout's own texts. For a name such as asha the initial
        // reads A; an empty name gives an empty initial.
        if(SharedPreferenceHandler.getInstance().isLoggedIn()&&SharedPreferenceHandler.getInstance().getUserDetails().getName()!=null)
        {
            AppHelper.getInstance()
            // Shows the first letter of the user's name
            ((binding!!.header as AppComponent).initialText as TextView).setText(
                SharedPreferenceHandler.getInstance().getUserDetails().getName()
                    .take(1).uppercase(Locale.getDefault())
            )
            ((binding!!.header as AppComponent).nameText as TextView).setText(SharedPreferenceHandler.getInstance().getUserDetails().getName())
            ((binding!!.header as AppComponent).subtitleText as TextView).setText("Tap to view account details")
        }



        ((binding!!.header as AppComponent).icon as ImageView).setOnClickListener(View.OnClickListener {
            // Each of the four views gets an OptionClickListener with its own code; the icon lies
            // inside the header container, so a tap on the icon reaches only the icon's listener.
            OptionClickListener(this, 2).onClick(it)
        })
        ((binding!!.header as AppComponent).container as ConstraintLayout).setOnClickListener(View.OnClickListener {
            OptionClickListener(this, 3).onClick(it)
        })

        ((binding!!.iconRow as IconRowBinding).firstIcon as ImageView).setOnClickListener(View.OnClickListener {
            OptionClickListener(this, 0).onClick(it)
        })
        ((binding!!.iconRow as IconRowBinding).secondIcon as ImageView).setOnClickListener(View.OnClickListener {
            OptionClickListener(this, 1).onClick(it)
        })



    }

    /**
     * getString and getJSONArray throw on missing keys, and the exception reaches the catch in
     * onViewCreated, so a bad dropdown also stops every entry after it.
     */
    @Throws(JSONException::class)
    private fun parseCategories(`object`: JSONObject) {
        val startTime = System.currentTimeMillis()




                // A dropdown without categories adds no row at all, not even its title.
                if (`object`.has("categories")) {
                    val subArray = `object`.getJSONArray("categories")
                    val listOfCategory=ArrayList<Category>()
                    for (i in 0 until subArray.length()) {
                        val joSubCat = subArray.getJSONObject(i)
                        // title is required at every level; link is required only for
                        // sub-sub-categories, and other fields default to empty strings.
                        val categoryTitle = joSubCat.getString("title")
                        val categoryTitleColor = if (joSubCat.has("title_color")) joSubCat.getString("title_color") else ""

                        if (joSubCat.has("sub_categories")) {
                            val subsubcat = joSubCat.getJSONArray("sub_categories")
                            val listOfSubCategory=ArrayList<SubCategory>()
                            for (j in 0 until subsubcat.length()) {
                                val joSubsub = subsubcat.getJSONObject(j)
                                val subCategoryTitle = joSubsub.getString("title")
                                // The match is case-sensitive, so a title containing Make Your Own
                                // is kept.
                                if (subCategoryTitle.contains("make your own")) continue

                                val subCategoryTitleColor = if (joSubsub.has("title_color"))joSubsub.getString("title_color") else ""
                                val subCategoryLink = if (joSubsub.has("link"))joSubsub.getString("link") else ""
                                val subCategoryImageUrl = if (joSubsub.has("image_url"))joSubsub.getString("image_url") else ""
                                val productCode = if (joSubsub.has("productCode")) joSubsub.getString("productCode") else ""



                                // Every SubCategory gets a sub-sub list, empty when the key is
                                // absent; SubCategoryAdapter hides the toggle icons for an empty
                                // list.
                                if (joSubsub.has("sub_sub_categories")) {
                                    val subsubsubcat = joSubsub.getJSONArray("sub_sub_categories")
                                    val listOfSubSubCategory=ArrayList<SubSubCategory>()
                                    for (k in 0 until subsubsubcat.length()) {
                                        val joSubsubsub = subsubsubcat.getJSONObject(k)
                                        val subSubCategoryTitle = joSubsubsub.getString("title")
                                        val subSubCategoryImageUrl = if (joSubsubsub.has("image_url"))joSubsubsub.getString("image_url") else ""
                                        val subSubCategoryTitleColor = if (joSubsubsub.has("title_color"))joSubsubsub.getString("title_color") else ""
                                        // Unlike the fields above, link has no has() check, so a
                                        // sub-sub-category without it throws and ends the menu
                                        // parse.
                                        val subSubCategoryLink = joSubsubsub.getString("link")
                                        val subSubProductCode = if (joSubsubsub.has("productCode")) joSubsubsub.getString("productCode") else ""

                                        listOfSubSubCategory.add(
                                            SubSubCategory(subSubCategoryTitle, subSubCategoryTitleColor, subSubCategoryLink, subSubCategoryImageUrl, subSubProductCode)
                                        )
                                    }



                                    listOfSubCategory.add(
                                        SubCategory(subCategoryTitle, subCategoryTitleColor, subCategoryLink, subCategoryImageUrl, productCode, listOfSubSubCategory)
                                    )
                                }
                                else{
                                    val listOfSubSubCategory=ArrayList<SubSubCategory>()

                                    listOfSubCategory.add(
                                        SubCategory(subCategoryTitle, subCategoryTitleColor, subCategoryLink, subCategoryImageUrl, productCode, listOfSubSubCategory)
                                    )
                                }
                            }

                            listOfCategory.add(Category(categoryTitle,categoryTitleColor,listOfSubCategory))
                        }
                        else{
                            val listOfSubCategory=ArrayList<SubCategory>()
                            listOfCategory.add(Category(categoryTitle,categoryTitleColor,listOfSubCategory))
                        }
                    }
                    // The row is added only after all its categories parse, so a failure inside
                    // leaves no half-built row in jewelleryDataList.
                    val title_color = if (`object`.has("title_color")) `object`.getString("title_color") else ""
                    jewelleryDataList.add(
                        JewelleryData(`object`.getString("title"), title_color, listOfCategory)
                    )
                }

    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
