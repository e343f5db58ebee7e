package w4

/** Closes the sub-category side bar (TempDataManager.closeDrawerLayouts). */
interface GlideComponents {
    fun closeSideBar()
}
