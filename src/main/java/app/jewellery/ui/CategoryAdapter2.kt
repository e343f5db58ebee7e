/*
 * Lays out a RecyclerView by list position rather than by item data: positions 0 and 2 show
 * jewellery rows, 1 a gold-mine entry, 3 a store-locator entry, and 4 onward title text rows.
 * getItemViewType maps each position to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back by position and attaches click
 * handling. Jewellery rows hand both listeners to the holder's bind, the two fixed entries get
 * NavigationClickListener with codes 0 and 1, and title rows get ClickActionListener with code 3.
 * The position checks in getItemViewType and onBindViewHolder must stay in step for the casts to
 * hold.
 */
package app.jewellery.ui

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.browse.adapter.ClickActionListener
import com.tellabex.android.R
import com.tellabex.android.activities.sidebar.fragments.JewelleryData

class CategoryAdapter2(
    private val context: FragmentActivity,
    private val jewelleryList: ArrayList<JewelleryData>,
    private val closeIconClickListener: CloseIconClickListener,
    private val categoryItemClickListener: CategoryItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = jewelleryList.size

    /**
     * The id is the element's hashCode widened to Long, so elements with equal hash codes share an
     * id.
     */
    override fun getItemId(position: Int): Long {
        return jewelleryList[position].hashCode().toLong()
    }

    /**
     * Position 0 uses the literal type 0 instead of one of these constants, although it inflates
     * the same layout as jewelleryViewType.
     */
    private val goldmineViewType = 1
    private val jewelleryViewType = 2
    private val locateStoreViewType = 3
    private val textViewType = 4

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val categoryItemClickListener = categoryItemClickListener
        val jewelleryList = jewelleryList
        val closeIconClickListener = closeIconClickListener


        // Branches on position, not on holder type; each case casts to the holder class that
        // onCreateViewHolder builds for that position's view type, so changing one mapping without
        // the other throws ClassCastException here.
        when (position) {
            0 -> {
                val jewelleryViewHolder = holder as JewelleryViewHolder
                val jewelleryData = jewelleryList[position]

                jewelleryViewHolder.bind(
                    jewelleryData = jewelleryData,
                    closeIconClickListener = closeIconClickListener,
                    categoryItemClickListener = categoryItemClickListener
                )
            }
            1 -> {

                val context = context

                val goldMineViewHolder = holder as GoldMineViewHolder
                // Code 0 goes to NavigationClickListener for the gold-mine entry and code 1 for
                // the store entry below; both also get the close listener and the activity.
                goldMineViewHolder.goldMineLayout.setOnClickListener(
                    NavigationClickListener(closeIconClickListener, context, 0)
                )
            }
            2 -> {

                val jewelleryViewHolder = holder as JewelleryViewHolder
                val jewelleryData = jewelleryList[position]
                jewelleryViewHolder.bind(
                    jewelleryData = jewelleryData,
                    closeIconClickListener = closeIconClickListener,
                    categoryItemClickListener = categoryItemClickListener
                )
            }
            3 -> {
                val context = context

                val locateStoreViewHolder = holder as LocateStoreViewHolder
                val onClickListener = NavigationClickListener(closeIconClickListener, context, 1)
                locateStoreViewHolder.locateStoreLayout.setOnClickListener(onClickListener)
            }
            in 4..7 -> {

                val titleViewHolder = holder as TitleViewHolder
                // Title and colour come from the element at this same position, so the list
                // entries at indices 4 to 7 serve as the title rows.
                val jewelleryTitle = jewelleryList[position].jewelleryTitle
                val jewelleryTitleColor = jewelleryList[position].jewelleryTitleColor

                with(titleViewHolder.titleView) {
                    text = jewelleryTitle
                    // The !! throws on a null colour; an empty string falls back to the fixed
                    // default, and any other value must be a form Color.parseColor accepts, such
                    // as "#RRGGBB", or it throws IllegalArgumentException.
                    if (jewelleryTitleColor!!.isNotEmpty())
                        setTextColor(Color.parseColor(jewelleryTitleColor))
                    else
                        setTextColor(Color.parseColor("#3e3e3e"))
                    setOnClickListener(
                        ClickActionListener(closeIconClickListener, jewelleryTitle, this@CategoryAdapter2.context, 3)
                    )
                }
            }

        }

    }

    override fun getItemViewType(position: Int): Int {
        // Positions past 7 reach the else branch, so position 9, for example, also gets
        // textViewType.
        return when (position) {

            0 -> {
                0
            }
            1 -> {
                goldmineViewType
            }
            2 -> {
                jewelleryViewType
            }
            3 -> {
                locateStoreViewType
            }
            in 4..7 -> {
                textViewType
            }
            else -> {
                textViewType
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Logs each holder creation at error level with the requested view type.
        Log.e("NavigationDrawerAdapter", "onCreateViewHolder: " + viewType)

        // If viewType matches none of the five cases, reading this unassigned lateinit at the
        // return throws UninitializedPropertyAccessException.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            // Types 0 and 2 both build a JewelleryViewHolder from item_jewellery, so the two rows
            // look alike but are recycled in separate pools because their types differ.
            0 -> viewHolder =
                JewelleryViewHolder(
                    LayoutInflater.from(parent.context).inflate(

                        R.layout.item_jewellery,
                        parent, false


                    )
                )
            goldmineViewType -> viewHolder =
                GoldMineViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_goldmine,
                        parent, false
                    )
                )
            jewelleryViewType -> viewHolder =
                JewelleryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_jewellery,
                        parent, false
                    )
                )
            locateStoreViewType -> viewHolder =
                LocateStoreViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_locate_store,
                        parent, false
                    )
                )
            textViewType -> viewHolder =
                TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false)
                )
        }
        return viewHolder
    }
}
