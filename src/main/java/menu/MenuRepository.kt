package menu

import com.tellabex.android.BlueStoneApplication
import app.network2.ApiService

/**
 * Holds the shop service the splash screen loads the hamburger menu with; one instance, created
 * under lock on first use.
 */
class MenuRepository {

    val blueStoneService: ApiService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: MenuRepository? = null
    }
}
