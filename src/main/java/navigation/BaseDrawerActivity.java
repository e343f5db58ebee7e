package navigation;

import base.BaseActivity;

import listeners.ViewTypeListener;

/**
 * Base of the screens with the navigation drawer: such a screen is the ViewTypeListener that
 * TempDataManager holds, and opens the product that the drawer picks (navigateByViewType).
 */
public abstract class BaseDrawerActivity extends BaseActivity implements ViewTypeListener {
}
