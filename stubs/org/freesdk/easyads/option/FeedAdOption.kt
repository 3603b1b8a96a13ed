// Stand-in for org.freesdk.easyads.option.FeedAdOption (EasyAds SDK).
package org.freesdk.easyads.option

import org.freesdk.easyads.SimpleAdListener

class FeedAdOption {
    /** Width in px. */
    var width = 0
    var forceShow = false
    var ignoreLimit = false
    /** Only load; the caller shows the ad later. */
    var loadOnly = false
    var loadTimeoutMillis = 0L
    var listener: SimpleAdListener? = null
}
