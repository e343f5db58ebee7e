/*
 * Shows a bottom sheet whose layout is inflated from the size-chain layout through data binding.
 * Clicks on its action button go to a ViewClickHandler built with 10 and this sheet.
 */
package app.productsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.browse.adapter.ViewClickHandler
import com.tellabex.android.R
import app.binding.FragmentSizeChainBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChainSizeBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentSizeChainBottomSheetBinding

    companion object {
        val TAG: String = ChainSizeBottomSheet::class.java.simpleName

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is assigned here and read in onViewCreated, so this must run first.
        // attachToParent is false because the fragment system attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_size_chain_bottom_sheet, container, false
        )
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(
            ViewClickHandler(10, this)
        )
    }

}
