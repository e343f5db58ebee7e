package app.cards

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** A card's views by kind: 9 is the sale carousel card (item_sale): its image and the layout under it. */
class CardBinding(private val rootView: CardView, val content: ImageView, val layout: LinearLayout, val kind: Int) :
    ViewBinding {
    override fun getRoot(): View = rootView
}
