package guide

/** A guide page's host: the page's Back and Next act on it when it implements this. */
interface GuideListener
