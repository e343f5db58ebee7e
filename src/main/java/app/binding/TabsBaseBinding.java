/*
 * Abstract base holding two cards, a TabLayout and a ViewPager2, all fixed at construction and
 * tracking no observable fields; TabsLayoutBinding supplies them from its mapped slots.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBaseBinding extends ViewDataBinding
{
    public final CardView leftCard;
    public final CardView rightCard;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;

    public TabsBaseBinding(final Object o, final View view, final CardView leftCard, final CardView rightCard, final TabLayout tabs, final ViewPager2 viewPager) {
        super(o, view, 0);
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
