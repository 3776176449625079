package com.nornevex.app.ui.player

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.extractor.mp4.PsshAtomUtil
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.drm.DashParser
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity
import com.nornevex.app.ui.player.PlayerTestKit.playerIntent
import com.nornevex.app.ui.player.PlayerTestKit.stream
import com.nornevex.app.ui.player.PlayerTestKit.waitFor
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The rules the player rests on: stream order and fail-over, and ClearKey data from the manifest. */
@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {

    @Test
    fun streamsPlayInPositionOrderAndFailOverUntilAllHaveFailed() {
        PlayerTestKit.configure()
        // Unset positions go last, blank links are dropped; every link here fails to resolve.
        val yt = "https://youtu.be/local"
        val s1 = stream(1, "youtube", yt, 3)
        val s2 = stream(2, "hls", "", 1).copy(stream_url = " ")
        val s3 = stream(3, "youtube", yt, 0)
        val s4 = stream(4, "youtube", yt, 2)
        val c = Robolectric.buildActivity(InternalPlayerActivity::class.java,
            playerIntent(InternalPlayerActivity::class.java, s1, s2, s3, s4)).setup()
        val a = c.get()
        assertEquals(listOf(4, 1, 3), a.streamListState.map { it.id })

        waitFor(what = "all streams failed") { ShadowToast.getTextOfLatestToast() == "Stream unavailable, try again later" }
        assertEquals(2, a.selectedIndex)
        assertNull(a.player)
        c.destroy()
    }

    private val kid = "6e6f726e657665786c6f63616c6b6964"
    private val kidUuid = UUID.fromString("6e6f726e-6576-6578-6c6f-63616c6b6964")

    private fun drmOf(parser: DashParser, mpd: String) =
        parser.parse(Uri.parse("http://local/x.mpd"), mpd.byteInputStream())
            .getPeriod(0).adaptationSets[0].representations[0].format.drmInitData!!

    @Test
    fun clearKeyManifestsYieldKeyIdsFromDefaultKidOrTheStream() {
        // The server's ClearKey manifest: default_KID in the mp4protection element.
        val served = URL(PlayerTestKit.base + "media/dash/clearkey.mpd").readText()
        val drm = drmOf(DashParser(null), served)
        val common = (0 until drm.schemeDataCount).map { drm.get(it) }.single { it.uuid == C.COMMON_PSSH_UUID }
        assertArrayEquals(arrayOf(kidUuid), PsshAtomUtil.parsePsshAtom(common.data!!)!!.keyIds)
        assertEquals(1, (0 until drm.schemeDataCount).count { drm.get(it).uuid == C.CLEARKEY_UUID })

        // Without default_KID the stream's bare 32-digit key id stands in.
        val bare = served.replace(Regex("""cenc:default_KID="[^"]*""""), "")
        val fromStream = drmOf(DashParser(kid), bare)
        val pssh = (0 until fromStream.schemeDataCount).map { fromStream.get(it) }.single { it.uuid == C.COMMON_PSSH_UUID }
        assertArrayEquals(arrayOf(kidUuid), PsshAtomUtil.parsePsshAtom(pssh.data!!)!!.keyIds)
        // An all-zero key id builds nothing.
        val zero = served.replace(Regex("""cenc:default_KID="[^"]*""""), """cenc:default_KID="00000000-0000-0000-0000-000000000000"""")
        val none = drmOf(DashParser(null), zero)
        assertEquals(0, (0 until none.schemeDataCount).count { none.get(it).uuid == C.COMMON_PSSH_UUID })
    }
}
