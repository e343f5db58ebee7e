/*
 * Handles clicks in a GoldMineBSFragment sheet according to optionId. Values 0 and 1 both call
 * removeSelf. Any other value opens GoldMineWebViewActivity and passes the fragment's price as the
 * "installment" extra.
 */
package app.productsize

import android.content.Intent
import android.view.View
import app.productsize.GoldMineBSFragment
import com.tellabex.android.activities.webview.GoldMineWebViewActivity

class SheetActionListener(
    private val goldMineBottomSheetFragment: GoldMineBSFragment,
    private val optionId: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (optionId) {
            0 -> goldMineBottomSheetFragment.removeSelf()
            1 -> goldMineBottomSheetFragment.removeSelf()
            else -> {
                val intent = Intent(
                    goldMineBottomSheetFragment.context,
                    GoldMineWebViewActivity::class.java
                )
                intent.putExtra("installment", goldMineBottomSheetFragment.price)
                goldMineBottomSheetFragment.startActivity(intent)
            }
        }
    }
}
