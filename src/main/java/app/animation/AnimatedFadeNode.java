/*
 * Draws the node's content, then overlays a rectangle in an animated colour on each draw, skipping
 * the overlay when that colour's alpha is zero. The enter transition's effect is used, or the exit
 * transition's if the enter one has none. When that effect has fillParent set, the rectangle takes
 * the parent's measured size and a position from the parent coordinator, with both coordinates
 * negated. Otherwise it is drawn with zero offset and size arguments.
 */
package app.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.material3.f4_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.NodeCoordinator;

import org.jetbrains.annotations.NotNull;

import drawscope.DrawRects;
import graphics.PackedColor;
import node.NodeCoordinators;

/**
 * 在内容之上绘制一个随进入/退出过渡动画变化的颜色矩形。
 */
public final class AnimatedFadeNode extends Modifier.Node implements DrawModifierNode {
    public Transition.a_2 alphaAnimation;
    public androidx.compose.animation.b enterTransition;
    public androidx.compose.animation.c_2 exitTransition;

    public AnimatedFadeNode(@NotNull Transition transition,
                            @NotNull Transition.a_2 alphaAnimation,
                            @NotNull androidx.compose.animation.b enterTransition,
                            @NotNull androidx.compose.animation.c_2 exitTransition) {
        this.alphaAnimation = alphaAnimation;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
    }

    @Override
    public final void draw(ContentDrawScope scope) {
        // Content is drawn first so the rectangle lands on top of it, and so the content still
        // shows when the method returns early.
        scope.drawContent(); // 绘制原始内容

        Transition.a_2.a_3 alpha = alphaAnimation.a(
                new ColorTransitionSpec(this),
                new f4_2(this, 24)
        );
        // A zero alpha means the overlay would be invisible, so nothing more is drawn.
        if (PackedColor.alpha(((PackedColor) alpha.getValue()).value) == 0.0F) return;

        OverlayEffect fade = enterTransition.a().e;
        if (fade == null) {
            fade = exitTransition.a().e;
        }

        // A null effect from both transitions falls through to the plain draw below.
        boolean fadeAtMeasuredSize = fade != null && fade.fillParent;

        if (fadeAtMeasuredSize) {
            NodeCoordinator coordinator = NodeCoordinators.requireCoordinator(this);
            long topLeft = 0L;
            long size;
            LayoutCoordinates c = coordinator.X();
            if (c != null) {
                // For example, a packed width of 100 and height of 50 become the bits of 100.0f in
                // the high half and 50.0f in the low half.
                long measuredSize = ((NodeCoordinator) c).c;
                // 将整数尺寸的宽、高转换为浮点尺寸
                size = (long) Float.floatToRawIntBits((int) (measuredSize >> 32)) << 32
                        | 0xffffffffL & Float.floatToRawIntBits((int) (measuredSize & 0xffffffffL));
            } else {
                // With no parent coordinates the size stays zero and topLeft stays 0L.
                size = 0L;
            }

            LayoutCoordinates c_ = coordinator.X();
            if (c_ != null) {
                topLeft = ((NodeCoordinator) c_).Q(coordinator, 0L);
            }
            // 对偏移的 x、y 取反，使矩形覆盖父布局的区域
            DrawRects.drawRect(scope, ((PackedColor) alpha.getValue()).value, topLeft ^ 0x8000000080000000L,
                    size, 0.0F, null, 120);
            return;
        }
        DrawRects.drawRect(scope, ((PackedColor) alpha.getValue()).value, 0L, 0L, 0.0F, null, 126);
    }

    @Override
    public final void onMeasureResultChanged() {

    }
}
