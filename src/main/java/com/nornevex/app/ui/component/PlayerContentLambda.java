/*
 * Routes to one of three composable bodies by kind, each fed the stored long and target object.
 * Kinds 0 and 1 delegate to a ticker text and to the player activity's content. Any other kind
 * treats target as a Modifier and the long as a packed size. It then either emits a layout node
 * sized from that value with placeholder content inside, or renders the placeholder directly on
 * the modifier.
 */
package com.nornevex.app.ui.component;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.w1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.google.common.util.concurrent.q_2;
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity;

import e0.PlaceholderContent;

import g3.PackedSize;

import kotlin.jvm.functions.Function2;

import l2.NodeFactory;

import x7.UnitResult;

import y0.ComposableWrapper;
import y0.ComposeFlags;

public final class PlayerContentLambda implements Function2 {
    public final int kind;
    public final long argLong;
    /**
     * Object because it holds a String for kind 0, the activity for kind 1, and a Modifier for
     * every other kind.
     */
    public final Object target;

    public PlayerContentLambda(InternalPlayerActivity target, long argLong) {
        this.kind = 1;
        this.target = target;
        this.argLong = argLong;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object target = this.target;
        long argLong = this.argLong;
        switch (kind) {
            case 0:
                return EventCountdownBarKt.tickerText(argLong, (String) target, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return InternalPlayerActivity.playerContent((InternalPlayerActivity) target, argLong, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                Modifier modifier = (Modifier) target;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // The first argument is the low bit of changedArg, and the second is false only
                // when its two low bits are exactly binary 10. For example, changedArg 2 gives 0
                // and false, and changedArg 3 gives 1 and true.
                if (composer.p(intValue & 1, (intValue & 3) != 2)) {
                    ComposableWrapper wrapper = androidx.compose.runtime.a_2.a;
                    // Both packed halves NaN means the size is unspecified
                    if (argLong != 9205357640488583168L) {
                        composer.M(-1244013944);
                        // Width and height are both unpacked from argLong through PackedSize and
                        // applied on top of the caller's modifier.
                        Modifier sizedModifier = w1_2.m(modifier, PackedSize.width(argLong), PackedSize.height(argLong), 0.0f, 0.0f, 12);
                        Alignment.a.getClass();
                        MeasurePolicy policy = o_2.d(androidx.compose.ui.b.c, false);
                        long bits = composer.l();
                        // Folds the 64-bit key into an int by XORing its upper half into the lower
                        // half, so bits 0x0000000100000002 give 3.
                        int hash = (int) (bits ^ bits >>> 32);
                        PersistentCompositionLocalMap map = composer.n();
                        Modifier contentModifier = q_2.Y(composer, sizedModifier);
                        ComposeUiNode.l.getClass();
                        NodeFactory factory = androidx.compose.ui.node.c_2.b;
                        // The node-building calls below need a non-null result here. Otherwise
                        // invalidApplier is called and, if it returns, throw null raises a
                        // NullPointerException.
                        if (composer.k() == null) {
                            ComposeFlags.invalidApplier();
                            throw null;
                        }
                        composer.C();
                        if (composer.f()) {
                            composer.D(factory);
                        } else {
                            composer.o();
                        }
                        ComposeFlags.set(composer, policy, androidx.compose.ui.node.c_2.e_2);
                        ComposeFlags.set(composer, map, androidx.compose.ui.node.c_2.d);
                        ComposeFlags.setCompositeKeyHash(composer, hash, androidx.compose.ui.node.c_2.f);
                        ComposeFlags.initNode(composer, androidx.compose.ui.node.c_2.g);
                        ComposeFlags.set(composer, contentModifier, androidx.compose.ui.node.c_2.c);
                        // The placeholder gets a null modifier because the size is already carried
                        // by the enclosing node's modifier.
                        PlaceholderContent.render(null, composer, 0, 1);
                        composer.r();
                        composer.G();
                    } else {
                        composer.M(-1243644858);
                        PlaceholderContent.render(modifier, composer, 0, 0);
                        composer.G();
                    }
                } else {
                    composer.E();
                }
                return UnitResult.INSTANCE;
        }
    }

    public PlayerContentLambda(int kind, long argLong, Object target) {
        this.kind = kind;
        this.argLong = argLong;
        this.target = target;
    }
}
