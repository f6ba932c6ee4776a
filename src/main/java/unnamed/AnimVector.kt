package unnamed

/** A vector of animated values. */
interface AnimVector
