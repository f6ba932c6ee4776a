package unnamed

/** Told how a pager scrolls: the offset of a scroll, the page selected, the scroll state. */
interface PageListener {
    fun onScrolled(position: Int, offset: Float)

    fun onSelected(position: Int)

    fun onStateChanged(state: Int)
}
