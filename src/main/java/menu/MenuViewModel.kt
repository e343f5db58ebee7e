package menu

import androidx.lifecycle.ViewModel

/**
 * View model of the splash screen, which loads the hamburger menu through MenuRepository.
 */
class MenuViewModel : ViewModel()
