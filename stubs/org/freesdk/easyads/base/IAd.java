// Stand-in for org.freesdk.easyads.base.IAd (EasyAds SDK): a loaded ad. A Java interface, so Kotlin callers may write
// both ad.isReady and ad.isReady().
package org.freesdk.easyads.base;

public interface IAd {
    boolean isReady();

    void show();

    void destroy();
}
