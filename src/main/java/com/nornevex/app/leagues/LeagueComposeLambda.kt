/*
 * Packs the captured values of one of several composable bodies into a single Function3 and, when
 * Compose calls it, casts them back and forwards them with the scope, Composer and Int arguments
 * to the body chosen by arity. Values sit in fixed slots from construction, and invoke reads those
 * slots with the casts its branch needs. The slot each value goes into must therefore match the
 * arity, or invoke throws ClassCastException. The two secondary constructors set arity 3 and 4,
 * and the primary constructor is used for the rest.
 */
package com.nornevex.app.leagues

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import com.nornevex.app.data.model.NotificationItem
import com.nornevex.app.ui.player.InternalPlayer.QualitySheetContent
import com.nornevex.app.ui.player.renditions.RenditionItem
import com.nornevex.app.ui.playlist.PlaylistDetailViewModel
import com.nornevex.app.ui.playlist.playlistDetailActions
import com.nornevex.app.ui.tv.screen.contactUsItem

// Shared three-argument composable function object; [arity] selects which body runs.
internal class LeagueComposeLambda(
    val field1: Any?,
    val field2: Any?,
    val captured3: Any?,
    val field3: State<*>,
    val field4: Any?,
    val arity: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arity 3: f3 goes into field3 and f4 into captured3, and invoke reads field3 before
     * captured3, so playlistDetailActions still receives f1 to f5 in the order given here.
     */
    constructor(f1: PlaylistDetailViewModel, f2: String, f3: MutableState<*>, f4: MutableState<*>, f5: MutableState<*>) :
        this(f1, f2, f4, f3, f5, 3) {
    }
    /**
     * Arity 4: f5 is the only State argument, so it takes field3, the one State-typed slot, and f4
     * goes to field4. Invoke passes captured3, then field4, then field3, so contactUsItem gets f3,
     * f4 and f5 in constructor order.
     */
    constructor(
        f1: String,
        f2: Context,
        f3: kotlin.jvm.internal.y_2,
        f4: androidx.compose.ui.focus.d_2,
        f5: MutableState<*>
    ) :
        this(f1, f2, f3, f5, f4, 4) {
    }

    /**
     * Casts to generic types such as List<NotificationItem> check only the raw class, so a wrong
     * element type fails later inside the called body, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any arity other than 0 to 3 falls through to the contactUsItem branch.
        when (arity) {
            0 -> {
                return renderNotificationSheet(
                    field1 as List<NotificationItem>,
                    field2 as Function1<NotificationItem, Unit>,
                    captured3 as Function0<Unit>,
                    field3 as MutableState<Int?>,
                    field4 as k1.t_2,
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            1 -> {
                return leaguesStatusItem(
                    field1 as StandingsViewModel,
                    field2 as State<String?>,
                    captured3 as State<*>,
                    field3 as State<String?>,
                    field4 as State<Any?>,
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            2 -> {
                return QualitySheetContent(
                    field1 as List<RenditionItem>,
                    field2 as ExoPlayer,
                    captured3 as Function0<Unit>,
                    field3 as MutableIntState,
                    field4 as List<Int?>,
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            3 -> {
                return playlistDetailActions(
                    field1 as PlaylistDetailViewModel,
                    field2 as String,
                    field3 as MutableState<String?>,
                    captured3 as MutableState<Boolean>,
                    field4 as MutableState<Boolean>,
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            else -> {
                return contactUsItem(
                    field1 as String,
                    field2 as Context,
                    captured3 as kotlin.jvm.internal.y_2,
                    field4 as androidx.compose.ui.focus.d_2,
                    field3 as MutableState<Boolean>,
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
        }
    }
}
