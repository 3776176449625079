package com.nornevex.app.data.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.nornevex.app.testing.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The config comes from the local server through Remote Config's config_url. */
@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StubServer.server
    private val runFile = System.getProperty("remoteconfig.file")

    private fun cache() = context.getSharedPreferences("khelfy_config_cache", Context.MODE_PRIVATE)

    /** Points Remote Config at a settings file of the test's own. */
    private fun remoteConfig(vararg values: Pair<String, String>) {
        val file = File.createTempFile("remoteconfig", ".properties")
        file.writeText(values.joinToString("\n") { (k, v) -> "$k=$v" })
        System.setProperty("remoteconfig.file", file.path)
    }

    @After
    fun restoreRunFile() {
        System.setProperty("remoteconfig.file", runFile)
    }

    @Test
    fun fetchLoadsCachesAndInitRestoresTheServersConfig() {
        assertTrue(runBlocking { ConfigRepository.fetch() })
        assertEquals(server.baseUrl, ConfigRepository.config.api_base_url)
        val cached = cache().getString("config_json", null)!!

        // A new process starts from the cache alone.
        cache().edit().putString("config_json", cached.replace(server.baseUrl, "http://cached.test/")).commit()
        ConfigRepository.init(context)
        assertEquals("http://cached.test/", ConfigRepository.config.api_base_url)
    }

    @Test
    fun candidatesFallThroughToTheFirstThatAnswersAConfig() {
        remoteConfig("config_url" to "${server.baseUrl}missing.json,not-a-url,${server.baseUrl}config.json")
        assertTrue(runBlocking { ConfigRepository.fetch() })
        assertEquals(server.baseUrl, ConfigRepository.config.api_base_url)
    }

    @Test
    fun withNoCandidateTheRemoteConfigApiUrlIsTakenUncached() {
        cache().edit().clear().commit()
        remoteConfig("config_url" to "${server.baseUrl}missing.json", "api_base_url" to "http://rc-api.test/")
        assertTrue(runBlocking { ConfigRepository.fetch() })
        assertEquals("http://rc-api.test/", ConfigRepository.config.api_base_url)
        assertFalse(cache().contains("config_json"))
        // Once Remote Config agrees with the current URL there is nothing left to switch to.
        assertFalse(runBlocking { ConfigRepository.fetch() })
    }

    @Test
    fun initRepairsDeadHostsWithRemoteConfigUrls() {
        remoteConfig("api_base_url" to "http://live-api.test/", "api_backup_url" to "http://live-backup.test/")
        runBlocking { ConfigRepository.fetch() }
        cache().edit().putString(
            "config_json",
            """{"status":true,"config":{"api_base_url":"https://old.dead.test/","api_backup_url":"https://backup.ok.test/","dead_hosts":["dead.test",""]}}""",
        ).commit()
        ConfigRepository.init(context)
        assertEquals("http://live-api.test/", ConfigRepository.config.api_base_url)
        // Only the URL on a dead host is replaced.
        assertEquals("https://backup.ok.test/", ConfigRepository.config.api_backup_url)
    }
}
