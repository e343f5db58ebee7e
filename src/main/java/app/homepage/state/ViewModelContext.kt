/*
 * Pairs a StoreViewModel with a Context so both can be passed as one value.
 */
package app.homepage.state

import android.content.Context
import app.browse.productlist.StoreViewModel

class ViewModelContext(
        val viewModel: StoreViewModel,
        val context: Context,
)
