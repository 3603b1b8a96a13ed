// Stand-in for org.freesdk.easyads.LoadingMask (EasyAds SDK): what the app shows while an ad loads.
package org.freesdk.easyads

interface LoadingMask {
    fun show()

    fun dismiss()
}
