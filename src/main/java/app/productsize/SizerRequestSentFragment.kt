package app.productsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseBottomSheetFragment
import app.binding.FragmentProductSizeSuccessFormBinding
import com.tellabex.android.R

/**
 * Shown once the request for a free sizer has gone through: tells the customer the sizer is on its
 * way.
 */
class SizerRequestSentFragment : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentProductSizeSuccessFormBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_product_size_success_form, container, false)
        return binding.root
    }

    companion object {
        val TAG: String = SizerRequestSentFragment::class.java.simpleName
    }
}
