/*
 * Shows one row per SubCategory in a vertical list: the title with its optional colour, an
 * optional image loaded through Glide, and a nested RecyclerView listing the row's
 * sub-sub-categories through a MultiViewTypeAdapter. The close listener from the constructor is
 * passed down to each nested adapter. A tap on a row goes to a ClickHandler that receives this
 * adapter, the position and the holder.
 */
package app.jewellery.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R
import com.tellabex.android.activities.sidebar.fragments.SubCategory
import com.bumptech.glide.Glide
import api.callbacks.MultiViewTypeAdapter
import app.browse.adapter.ClickHandler

class SubCategoryAdapter(
    val context: Context,
    val subCategories: List<SubCategory>,
    val closeIconClickListener: CloseIconClickListener
) :
    RecyclerView.Adapter<SubCategoryViewHolder>() {
    var holder: SubCategoryViewHolder? = null
    /**
     * These are the title colours of the first inflated row, captured in onCreateViewHolder before
     * any bind changes them. A recycled row would otherwise keep an earlier row's custom colour.
     */
    private var defaultTitleColors: ColorStateList? = null
    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {

        holder.titleText.text = subCategories[position].subCategoryTitle

        if (subCategories[position].subCategoryTitleColor.isNotEmpty()) {
            // parseColor throws IllegalArgumentException on a malformed value. An empty colour
            // restores the layout's default colour.
            val color_title = Color.parseColor(
                subCategories[position].subCategoryTitleColor
            )
            holder.titleText.setTextColor(color_title)
        } else {
            defaultTitleColors?.let { holder.titleText.setTextColor(it) }
        }

        //*-----------------Sub Category ImageUrl----------------------*//
        if (subCategories[position].subCategoryImageUrl.isEmpty()) {
            // Visibility is set in both branches because holders are reused; a GONE left by one
            // row must not carry over to the next.
            holder.subCategoryImageView.visibility = View.GONE
        } else {
            holder.subCategoryImageView.visibility = View.VISIBLE
            Glide.with(context!!).load(subCategories[position].subCategoryImageUrl)
                .into(holder.subCategoryImageView)
        }


        //*-----------------Sub-Sub-Category List-----------*//

        val subSubCategoryList= LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        // A new layout manager and a new nested adapter are attached on every bind, so the nested
        // list always shows this position's children.
        holder.subSubCategoryList.layoutManager=subSubCategoryList

        val subSubCategoryAdapter = context?.let { MultiViewTypeAdapter(it, subCategories[position].listOfSubSubCategory,closeIconClickListener) }!!
        holder.subSubCategoryList.adapter = subSubCategoryAdapter

        // With no children both toggle icons are hidden.
        if (subCategories[position].listOfSubSubCategory.isEmpty()){
            holder.subCategoryImage.visibility=View.GONE
            holder.minusImage.visibility=View.GONE

        }else{
            holder.subCategoryImage.visibility=View.VISIBLE
            holder.minusImage.visibility=View.VISIBLE
        }

        //*---------------Container Click-----------------------*//

        // Toggles the nested list; a row without children opens its link (browse, gift card,
        // gold coin or GoldMine page).
        holder.container.setOnClickListener(ClickHandler(this, position, holder, 4))


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subcategory, parent, false)
        val viewHolder = SubCategoryViewHolder(view)
        if (defaultTitleColors == null) defaultTitleColors = viewHolder.titleText.textColors
        return viewHolder
    }

    override fun getItemCount(): Int {
        return subCategories.size
    }


}
