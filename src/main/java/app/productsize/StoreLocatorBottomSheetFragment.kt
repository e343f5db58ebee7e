/*
 * Shows a bottom sheet with a dismiss button and, when hosted by a ProductDetailActivity, a
 * vertical list built from that activity's size list. When its view goes away it also removes the
 * map fragment from the fragment manager that holds this sheet.
 */
package app.productsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.callbacks.MultiViewTypeAdapter

import app.base.BaseBottomSheetFragment

import com.tellabex.android.R
import com.tellabex.android.activities.product.ProductDetailActivity

import app.browse.adapter.ViewClickHandler

import com.google.android.gms.maps.SupportMapFragment

class StoreLocatorBottomSheetFragment : BaseBottomSheetFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.store_locator_bs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is looked up by its view id in the fragment manager this sheet belongs to, not
        // the child manager; !! throws if the sheet has no manager at that point.
        val fragment: SupportMapFragment? = getFragmentManager()!!
            .findFragmentById(R.id.map) as SupportMapFragment?
        if (fragment != null) {
            val ft: androidx.fragment.app.FragmentTransaction =
                getFragmentManager()!!.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.dismiss).setOnClickListener(ViewClickHandler(14, this))
        // Under any other host only the dismiss button is wired and the list stays empty.
        if (getActivity() is ProductDetailActivity) {
            val sizeList = (getActivity() as ProductDetailActivity).sizeList
            val rvStoreFilterCity: RecyclerView = view.findViewById(R.id.rv_store_filter_city)
            // The adapter receives the host activity's size list together with this sheet's child
            // fragment manager.
            val dataAdapter: MultiViewTypeAdapter = MultiViewTypeAdapter(
                requireActivity(),
                getChildFragmentManager(),
                sizeList
            )
            rvStoreFilterCity.setLayoutManager(
                LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            )
            rvStoreFilterCity.setAdapter(dataAdapter)
        }
    }

    companion object {
        @JvmField
        val TAG: String = StoreLocatorBottomSheetFragment::class.java.getSimpleName()
    }
}
