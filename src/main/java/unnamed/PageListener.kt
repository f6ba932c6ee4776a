/*
 * Five callbacks, one per event; implementers receive raw values and keep whatever state they need
 * between calls.
 */
package unnamed

/**
 * Told how a pager scrolls: the offset of a scroll, the page selected, the scroll state, and the
 * current index and count of its pages.
 */
interface PageListener {
    fun onScrolled(position: Int, offset: Float)

    fun onSelected(position: Int)

    fun onStateChanged(state: Int)

    fun onIndexChanged(index: Int)

    fun onCountChanged(count: Int)
}
