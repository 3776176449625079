package com.nornevex.app.security

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.testing.StubServer
import java.io.IOException
import java.net.ServerSocket
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityChecksTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** On a clean device, without the native library, the checks let the app run. */
    @Test
    fun checksPassOnACleanDeviceWithoutTheNativeLibrary() {
        assertFalse(RootDetector.isRooted())
        assertFalse(AntiDebug.isDebugging())
        // The integrity check needs the native library, which this build does not ship.
        assertEquals(-1, NativeKey.verifyIntegritySafe(context))
        // No attestation challenge was handed out, so no key pair is made.
        KeystoreAttestation.ensureKeypair(context)
        assertFalse(KeystoreAttestation.isAvailable(context))
    }

    /** Serves [body] as the network would, behind FeedDecryptInterceptor. */
    private fun throughFeedDecrypt(body: String): String =
        OkHttpClient.Builder()
            .addInterceptor(FeedDecryptInterceptor())
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody()).build()
            }
            .build()
            .newCall(Request.Builder().url("http://feed.test/live.json").build())
            .execute().body!!.string()

    @Test
    fun feedBodiesThatNoKeyOpensPassThroughUnchanged() {
        val json = """{"live":[]}"""
        assertNull(FeedDecryptor.decryptOrNull(json))
        assertEquals(json, throughFeedDecrypt(json))
        // An envelope (base64 of IV + cipher text): without the native feed key there is no key
        // to try, so the body is handed on as it came rather than emptied.
        val envelope = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8gISIjJCUmJygpKissLS4v"
        assertNull(FeedDecryptor.decryptOrNull(envelope))
        assertEquals(envelope, throughFeedDecrypt(envelope))
    }

    @Test
    fun apiRequestsFailOverToTheBackupHost() {
        val server = StubServer.server
        val deadPort = ServerSocket(0).use { it.localPort }
        val primary = "http://127.0.0.1:$deadPort/"
        context.getSharedPreferences("khelfy_config_cache", Context.MODE_PRIVATE).edit().putString(
            "config_json",
            """{"status":true,"config":{"api_base_url":"$primary","api_backup_url":"${server.baseUrl}"}}""",
        ).commit()
        ConfigRepository.init(context)
        val client = OkHttpClient.Builder().addInterceptor(EdgeFailoverInterceptor()).build()

        val response = client.newCall(Request.Builder().url(primary + "channels.json").build()).execute()
        assertEquals(200, response.code)
        assertEquals(server.httpPort, response.request.url.port)
        assertTrue(response.body!!.string().contains("categories"))

        // A host that is not the API's is left alone.
        val other = "http://localhost:$deadPort/channels.json"
        assertTrue(runCatching { client.newCall(Request.Builder().url(other).build()).execute() }
            .exceptionOrNull() is IOException)
    }
}
