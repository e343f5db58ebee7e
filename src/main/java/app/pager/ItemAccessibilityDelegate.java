/*
 * Accessibility delegate shared by several widgets, with kind choosing how target is treated: 0 a
 * SwipePager, 1 an AppBottomSheetDialog, 2 a MaterialButtonToggleGroup, 3 a CheckableImageButton,
 * 4 a NavigationMenuItemView, 5 a DismissibleBar and 6 a TwoWayView. Each callback switches on
 * kind and casts target to the matching type, so a mismatched pair throws ClassCastException on
 * first use. For each kind that adds actions to the node, performAccessibilityAction handles those
 * same actions.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import app.bar.DismissibleBar;
import app.nodeinfo.CollectionItemInfoWrapper;
import app.nodeinfo.NodeInfoWrapper;
import app.sheet.AppBottomSheetDialog;
import app.ui.views.AccessibilityDelegateBase;

import org.lucasr.twowayview.TwoWayView;

public final class ItemAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Picks the branch in every callback and must match target's type; it is public and mutable,
     * so changing it later changes how target is cast.
     */
    public int kind;
    public final Object target;

    public ItemAccessibilityDelegate(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }


    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        boolean z = false;
        switch (this.kind) {
            case 0: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(SwipePager.class.getName());
                SwipePager secondaryView = (SwipePager) this.target;
                ObservablePagerAdapter lastFunc = secondaryView.adapter;
                // The pager reports itself scrollable only with more than one page; a null adapter
                // or a single page leaves it not scrollable.
                if (lastFunc != null && lastFunc.getCount() > 1) {
                    z = true;
                }
                accessibilityEvent.setScrollable(z);
                // 4096 is TYPE_VIEW_SCROLLED; scroll events also carry the page count and the
                // current page as both the from and the to index.
                if (accessibilityEvent.getEventType() == 4096) {
                    SwipePager secondaryView2 = secondaryView;
                    ObservablePagerAdapter adapter = secondaryView2.adapter;
                    if (adapter != null) {
                        accessibilityEvent.setItemCount(adapter.getCount());
                        accessibilityEvent.setFromIndex(secondaryView2.currentItem);
                        accessibilityEvent.setToIndex(secondaryView2.currentItem);
                    }
                }
                return;
            }
            case 3: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // The checked state is read from the button, so the event agrees with what the
                // node info reports.
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).isChecked());
                return;
            }
            default: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper wrapper) {
        AccessibilityNodeInfo nodeInfo = wrapper.info;
        switch (this.kind) {
            case 0: {

                // The base delegate initialises the raw node before the kind-specific fields are
                // layered on through the wrapper.
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                wrapper.setClassName(SwipePager.class.getName());
                ObservablePagerAdapter adapter = ((SwipePager) this.target).adapter;
                boolean z = false;
                if (adapter != null && adapter.getCount() > 1) {
                    z = true;
                }
                wrapper.setScrollable(z);
                SwipePager secondaryView = (SwipePager) this.target;
                // ACTION_SCROLL_FORWARD (4096) is offered only while canScrollHorizontally(1) is
                // true, and ACTION_SCROLL_BACKWARD (8192) only while the pager can scroll left.
                if (secondaryView.canScrollHorizontally(1)) {
                    wrapper.addAction(4096);
                }
                if (secondaryView.canScrollHorizontally(-1)) {
                    wrapper.addAction(8192);
                }
                return;
            }
            case 1: {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // ACTION_DISMISS (1048576) is advertised and the node marked dismissable only
                // while the dialog is cancelable, which is the same check
                // performAccessibilityAction makes.
                if (((AppBottomSheetDialog) this.target).cancelable) {
                    wrapper.addAction(1048576);
                    nodeInfo.setDismissable(true);
                } else {
                    nodeInfo.setDismissable(false);
                }
                return;
            }
            case 2: {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                // Index of the button among the visible buttons, or -1 when it is not found
                int i2 = -1;
                if (view instanceof MaterialButton) {
                    int visibleIndex = 0;
                    // Counts the MaterialButton children before the target for which d(childIndex)
                    // holds; for children A, B and C with d true for A only, view C gets index 1.
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            i2 = visibleIndex;
                            break;
                        }
                        if (materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton
                                && materialButtonToggleGroup.d(childIndex)) {
                            visibleIndex++;
                        }
                    }
                }
                // The index goes in as the third argument and the button's checked state as the
                // last; -1 is passed when the view is not among the group's children.
                wrapper.setCollectionItemInfo(CollectionItemInfoWrapper.obtain(0, 1, i2, 1, ((MaterialButton) view).isChecked()));
                return;
            }
            case 3: {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                nodeInfo.setCheckable(checkableImageButton.e);
                nodeInfo.setChecked(checkableImageButton.isChecked());
                return;
            }
            case 4: {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setCheckable(((NavigationMenuItemView) this.target).x);
                return;
            }
            case 5: {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // Kind 5 always offers dismissal, with no condition on target.
                wrapper.addAction(1048576);
                nodeInfo.setDismissable(true);
                return;
            }
            default: {

                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                TwoWayView listView = (TwoWayView) this.target;
                // The same four conditions guard kind 6 in performAccessibilityAction, so the
                // actions offered on the node and the actions handled agree.
                int positionForView = listView.getPositionForView(view);
                ListAdapter adapter = listView.getAdapter();
                if (positionForView != -1 && adapter != null && listView.isEnabled() && adapter.isEnabled(positionForView)) {
                    // The selected row offers ACTION_CLEAR_SELECTION (8) and any other row offers
                    // ACTION_SELECT (4); click (16) and long click (32) follow the list's own
                    // clickable flags.
                    if (positionForView == listView.getSelectedItemPosition()) {
                        nodeInfo.setSelected(true);
                        wrapper.addAction(8);
                    } else {
                        wrapper.addAction(4);
                    }
                    if (listView.isClickable()) {
                        wrapper.addAction(16);
                        nodeInfo.setClickable(true);
                    }
                    if (listView.isLongClickable()) {
                        wrapper.addAction(32);
                        nodeInfo.setLongClickable(true);
                    }
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 0: {
                // An action the base delegate handles wins; only unhandled scroll actions reach
                // the paging code below.
                boolean performAccessibilityAction = super.performAccessibilityAction(view, i, bundle);
                if (performAccessibilityAction) {
                    return performAccessibilityAction;
                }
                // 4096 is forward and advances one page when the pager can scroll right; 8192 is
                // backward and goes back one page when it can scroll left; any other action, or a
                // blocked direction, returns false.
                if (i != 4096) {
                    if (i != 8192) {
                        return false;
                    }
                    SwipePager secondaryView = (SwipePager) this.target;
                    if (!secondaryView.canScrollHorizontally(-1)) {
                        return false;
                    }
                    secondaryView.setCurrentItem(secondaryView.currentItem - 1);
                    return true;
                } else if (!((SwipePager) this.target).canScrollHorizontally(1)) {
                    return false;
                } else {
                    SwipePager secondaryView2 = (SwipePager) this.target;
                    secondaryView2.setCurrentItem(secondaryView2.currentItem + 1);
                    return true;
                }
            }
            case 1: {
                // Dismissal is checked before the base delegate, so a cancelable dialog is
                // cancelled directly; for a non-cancelable dialog the action goes to super like
                // any other.
                if (i == 1048576) {
                    AppBottomSheetDialog dialog = (AppBottomSheetDialog) this.target;
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }
                boolean performAccessibilityAction2 = super.performAccessibilityAction(view, i, bundle);
                if (performAccessibilityAction2) {
                    return performAccessibilityAction2;
                }
                return false;
            }
            case 5: {
                // ACTION_DISMISS dismisses the bar with argument 3 and is always reported as
                // handled; other actions go to super.
                if (i == 1048576) {
                    ((DismissibleBar) this.target).dismiss(3);
                    return true;
                }
                return super.performAccessibilityAction(view, i, bundle);
            }
            case 6: {
                if (super.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
                TwoWayView listView = (TwoWayView) this.target;
                int positionForView = listView.getPositionForView(view);
                ListAdapter adapter = listView.getAdapter();
                // Same guard as node initialisation: actions on rows that are absent or disabled,
                // or in a disabled list, fail.
                if (positionForView == -1 || adapter == null || !listView.isEnabled() || !adapter.isEnabled(positionForView)) {
                    return false;
                }
                long itemIdAtPosition = listView.getItemIdAtPosition(positionForView);
                switch (i) {
                    case 4: {
                        // Selecting the row that is already selected, or clearing the selection on
                        // a row that is not selected, returns false because nothing changes;
                        // clearing passes -1 to setSelection.
                        if (listView.getSelectedItemPosition() == positionForView) {
                            return false;
                        }
                        listView.setSelection(positionForView);
                        return true;
                    }
                    case 8: {
                        if (listView.getSelectedItemPosition() != positionForView) {
                            return false;
                        }
                        listView.setSelection(-1);
                        return true;
                    }
                    case 16: {
                        // Click and long click succeed only when the list allows them and the
                        // perform call reports that it handled them.
                        return listView.isClickable() && listView.performItemClick(view, positionForView, itemIdAtPosition);
                    }
                    case 32: {
                        return listView.isLongClickable() && TwoWayView.g(listView, view, positionForView, itemIdAtPosition);
                    }
                    default: {
                        return false;
                    }
                }
            }
            default: {
                return super.performAccessibilityAction(view, i, bundle);
            }
        }
    }

    /**
     * Convenience constructor that fixes kind 6, the list branch.
     */
    public ItemAccessibilityDelegate(TwoWayView twoWayView) {
        this(6, twoWayView);
    }
}
