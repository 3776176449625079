package com.nornevex.app.ui.tv

import androidx.compose.runtime.mutableStateOf
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.ChannelStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules channel surfing rests on: numbering, number entry and the rail's wrap-around. */
class TvRulesTest {

    private fun ch(id: Int, playable: Boolean = true) = Channel(
        id, "C$id", null, id,
        streams = if (playable) listOf(ChannelStream(id * 10, null, 0, "http://x/$id.m3u8")) else emptyList()
    )

    private val rows = listOf(TvRow(1, ch(1), "A"), TvRow(2, ch(2, playable = false), null), TvRow(3, ch(3), null), TvRow(4, ch(4), "B"))

    @Test
    fun stepSkipsChannelsWithoutStreamsAndWrapsAtBothEnds() {
        assertEquals(3, stepChannel(rows, 1, 1)!!.channel.id)
        assertEquals(1, stepChannel(rows, 4, 1)!!.channel.id)
        assertEquals(4, stepChannel(rows, 1, -1)!!.channel.id)
        // Nothing tuned: up starts at the first channel, down at the last.
        assertEquals(1, stepChannel(rows, null, 1)!!.channel.id)
        assertEquals(4, stepChannel(rows, null, -1)!!.channel.id)
        assertNull(stepChannel(listOf(TvRow(1, ch(1, playable = false), null)), null, 1))
    }

    @Test
    fun numberEntryTunesTheNumberedRowAndAlwaysClearsANumber() {
        val tuned = mutableListOf<Int>()
        val current = mutableStateOf<Channel?>(null)
        val streamIndex = mutableStateOf(2)
        val input = mutableStateOf("3")
        jumpTo(rows, { tuned += it.id }, current, streamIndex, input, "3")
        assertEquals(listOf(3), tuned)
        assertEquals(3, current.value!!.id)
        assertEquals(0, streamIndex.value)
        assertEquals("", input.value)

        // A number no row has clears the input without tuning; text that is no number stays.
        input.value = "9"
        jumpTo(rows, { tuned += it.id }, current, streamIndex, input, "9")
        assertEquals("", input.value)
        input.value = "x"
        jumpTo(rows, { tuned += it.id }, current, streamIndex, input, "x")
        assertEquals("x", input.value)
        assertEquals(listOf(3), tuned)
    }

    @Test
    fun typedDigitsShowThePadAndStopAtFour() = runBlocking {
        val pad = mutableStateOf(false)
        val input = mutableStateOf("")
        val collector = NumberInputCollector(pad, input)
        "12345".forEach { collector.emit(it) }
        assertTrue(pad.value)
        assertEquals("1234", input.value)
    }

    @Test
    fun channelsAreNumberedAcrossCategoriesInPositionOrder() {
        val cats = listOf(
            com.nornevex.app.data.model.Category(2, "News", null, 2, listOf(ch(22), ch(21))),
            com.nornevex.app.data.model.Category(1, "Sports", null, 1, listOf(ch(11)))
        )
        val built = buildRows(cats, -1)
        assertEquals(listOf(11, 21, 22), built.map { it.channel.id })
        assertEquals(listOf(1, 2, 3), built.map { it.number })
        assertEquals(listOf("Sports", "News", null), built.map { it.categoryTitle })
    }
}
