package intro

/** Host of the introduction pages: a page's Next hands on its position. */
interface IntroductionListener {
    fun onChangeTab(tab: Int, isNext: Boolean = true)
}
