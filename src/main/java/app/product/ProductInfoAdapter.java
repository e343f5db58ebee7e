/*
 * Expandable list of product details: groupKeys sets group order, childrenByGroup lists the detail
 * names under each key, and products supplies the values, matched to a group by index, so products
 * must follow the order of groupKeys. Each child row shows a detail name and the value that
 * products.get(groupPosition) maps it to. While showAll is false only group 0 shows its header and
 * rows; the other groups are still bound but set GONE.
 */
package app.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellabex.android.R;
import com.tellabex.android.models.product.ProductInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import views.ViewFinder;

public final class ProductInfoAdapter extends BaseExpandableListAdapter {
    /**
     * Read on each bind, so a change shows only once the rows are bound again.
     */
    public boolean showAll = false;
    public final List<String> groupKeys;
    public final HashMap<String, List<String>> childrenByGroup;
    public final Context context;
    public final List<ProductInformation> products;

    public ProductInfoAdapter(List<String> groupKeys, HashMap<String, List<String>> childrenByGroup, Context context, List<ProductInformation> products) {
        this.groupKeys = groupKeys;
        this.childrenByGroup = childrenByGroup;
        this.context = context;
        this.products = products;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        String key = this.groupKeys.get(groupPosition);
        // Every key in groupKeys needs an entry in childrenByGroup; a missing one gives null here
        // and the get call throws.
        return this.childrenByGroup.get(key).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPostion, boolean isLastChild, View convertView, ViewGroup parent) {
        String productInformation = (String) getChild(groupPosition, childPostion);
        // Visibility and background are set on every bind, as a recycled convertView may have
        // shown a row of another group.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_layout, null);
        }
        RelativeLayout rltPadding = convertView.findViewById(R.id.rltPadding);
        rltPadding.setVisibility(View.VISIBLE);
        if (groupPosition != 0 && showAll == false) {
            rltPadding.setVisibility(View.GONE);
        }
        rltPadding.setBackgroundResource(R.drawable.product_info_bottom_white_line);
        TextView txtListChild = convertView.findViewById(R.id.lbl_name);
        TextView txtListChild2 = convertView.findViewById(R.id.lbl_value);
        txtListChild.setText(productInformation);
        // Only the entry whose index equals groupPosition can set the value, read from its details
        // map under the row's name; e.g. group 1 with the name "Color" shows
        // products.get(1).getDetails().get("Color").
        for (int i = 0; i < products.size(); i++) {
            ProductInformation productInformation1 = products.get(i);
            if (productInformation1.getDetails().containsKey(productInformation) && i == groupPosition)
                txtListChild2.setText(productInformation1.getDetails().get(productInformation));
        }

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        String key = (String) this.groupKeys.get(groupPosition);
        return childrenByGroup.get(key).size();
    }

    @Override
    public final boolean isChildSelectable(int arg0, int arg1) {
        // Rows are display-only and take no clicks as children.
        return false;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groupKeys.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groupKeys.size();
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        List<View> viewList = new ArrayList<>();
        String productInformation = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.parent_layout, null);
        }
        LinearLayout rltGrouHeaderView = convertView.findViewById(R.id.rltGrouHeaderView);
        TextView txtListHeader = convertView.findViewById(R.id.lbl_header);
        ImageView imgCrossIcon = convertView.findViewById(R.id.imgCrossIcon);
        txtListHeader.setTypeface(ViewFinder.headerTypeface);
        // Keeps the first character and lowercases the rest, e.g. "MATERIAL" becomes "Material";
        // an empty key throws, as substring(0, 1) needs one character.
        txtListHeader.setText(productInformation.substring(0, 1) + productInformation.substring(1, productInformation.length()).toLowerCase());
        rltGrouHeaderView.setVisibility(View.VISIBLE);
        if (groupPosition != 0 && showAll == false) {
            rltGrouHeaderView.setVisibility(View.GONE);
        }
        // Groups after the first get 45 pixels of top padding when expanded.
        if (groupPosition != 0) {
            if (isExpanded) {
                rltGrouHeaderView.setPadding(0, 45, 0, 0);
            }
            viewList.add(rltGrouHeaderView);
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

}
