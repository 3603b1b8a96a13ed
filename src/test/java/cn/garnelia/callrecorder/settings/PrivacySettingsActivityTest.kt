/*
 * Checks the privacy settings screen. Its list shows each permission name followed by its state
 * label, in order. The personalised-ads switch flips when its row is tapped, and a freshly opened
 * screen still shows the new value, so the choice is stored and not only held by the view.
 */
package cn.garnelia.callrecorder.settings

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.garnelia.callrecorder.idle
import cn.garnelia.callrecorder.ui.settings.PrivacySettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacySettingsActivityTest {
    private fun open() = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup().get().also { idle() }

    /** Every text of the permission list, in order. */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun permissionsWithStateAndAdsSwitchThatPersists() {
        // Only the microphone permission is granted, so 麦克风 alone should read 已开启.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = open()
        // The filter keeps just the three permission names and the two state labels, dropping
        // every other text on the screen.
        val list = texts(screen.binding.container).filter { it == "已开启" || it == "未开启" || it in setOf("设备信息", "麦克风", "存储") }
        assertEquals(listOf("设备信息", "未开启", "麦克风", "已开启", "存储", "未开启"), list)

        assertTrue(screen.binding.switchPersonalAds.isChecked)
        screen.binding.personalAdsItem.performClick()
        idle()
        assertFalse(screen.binding.switchPersonalAds.isChecked)
        screen.finish()
        // A new activity instance reading false shows the switch value was persisted.
        assertFalse(open().binding.switchPersonalAds.isChecked)
    }
}
