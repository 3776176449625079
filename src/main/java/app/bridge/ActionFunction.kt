/*
 * Packs many unrelated zero-argument actions into one Function0. The constructor fixes an integer
 * kind and two untyped payloads, and invoke picks a branch by kind, casting first and second to
 * the types that branch needs. A payload of the wrong type fails with ClassCastException at invoke
 * time, not at construction. Many branches only hop threads: they wrap the payload in an
 * ExecutorTask or an error task and post it on a controller's executor, so the callback runs there
 * rather than on the caller's thread. The rest adjust sheet or drawer state, rebuild semantics,
 * update layer shape, build a DataStore file path or settle an anchored drag, and any kind outside
 * 0 to 27 falls to that last branch.
 */
package app.bridge

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.a7_2
import androidx.compose.material3.b7_2
import androidx.compose.material3.d2_2
import androidx.compose.material3.e7_2
import androidx.compose.material3.h2_2
import androidx.compose.material3.m2_2
import androidx.compose.material3.u3_2
import androidx.compose.material3.v4
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.g1_2
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.platform.i3_2
import androidx.compose.ui.platform.m_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException

import anchors.AnchorState

import collection.ItemVector

import consumer.LocalConsumer

import create.CreateController

import credential.CredentialController
import credential.CredentialErrorTask

import datastore.StoreSpec

import geometry.Bounds

import graphics.LayerScope

import input.EventReceiver
import input.ReceivedEvent

import java.io.File
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import nodes.DelegateHolder
import nodes.NodeLocals
import nodes.NodeStack

import register.RegisterController
import register.RegisterErrorTask

import response.CreateResponse
import response.CredentialResponse
import response.RegisterResponse

import semantics.BoundedItem
import semantics.SemanticsConfig

import signin.SignInController
import signin.SignInErrorTask

import support.CoroutineLauncher
import support.RectConversions

import unit.SizeConversions

/**
 * kind selects the branch in invoke, and first and second must be exactly what that branch casts
 * them to; they are kept as given until invoke runs.
 */
class ActionFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    /**
     * Returns Unit for most kinds, true for kinds 1, 4, the clamped Float for 3, whatever m_2.J or
     * m_2.I returns for 6 and 7, a File for 24, and a Bounds or null for 25.
     */
    override fun invoke(): Any? {
        when (kind) {
    0 -> {
        // Logs the sign-out, then posts CallbackRunnable with mode 0 on the executor, so the
        // callback fires on the executor's thread, not on the caller's.
        Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
        val executor = first as Executor
        val callback = second as CredentialManagerCallback<*, *>
        executor.execute(CallbackRunnable(callback, 0))
        return Unit
    }
    1 -> {
        val sheetState = first as a7_2
        // Launches u3_2 with mode 5 on the scope only when the Boolean predicate held in c.d
        // accepts PartiallyExpanded; true is returned either way, so the caller cannot tell
        // whether anything was launched.
        if (sheetState.c.d.invoke(b7_2.PartiallyExpanded) as Boolean) {
            CoroutineLauncher.launch(second as CoroutineScope, null, null, u3_2(sheetState, null, 5), 3)
        }
        return true
    }
    2 -> {
        val drawerState = first as d2_2
        drawerState.b.setValue(second as Density)
        return Unit
    }
    3 -> {
        val expandedFraction = (second as MutableFloatState).d()
        val sheetState = first as d2_2
        // The result equals 1 minus a.g() divided by second, clamped to 0..1: with second = 100
        // and a.g() = 40, (40 - 100) / (0 - 100) = 0.6; a.g() = 100 gives 0 and a.g() = 0 gives 1.
        // When second reads 0 the division yields an infinity, which clamps, or NaN if a.g() is
        // also 0, which coerceIn returns unchanged.
        val distanceBetweenAnchors = sheetState.a.g() - expandedFraction
        val newValue = 0f - expandedFraction
        return (distanceBetweenAnchors / newValue).coerceIn(0f, 1f)
    }
    4 -> {
        val sheetState = first as d2_2
        // Same pattern as kind 1, but the check is for Closed on a.d and the launch is v4 with
        // mode 1; true is returned even when the check fails.
        if (sheetState.a.d.invoke(h2_2.Closed) as Boolean) {
            CoroutineLauncher.launch(second as CoroutineScope, null, null, v4(sheetState, null, 1), 3)
        }
        return true
    }
    5 -> {
        val id = first as SnackbarData
        val holder = second as m2_2
        // Only when first differs from holder.a is an e7_2 built from first passed to c0_2.u
        // together with holder.b, and holder.c invalidated if set; an equal value makes this kind
        // a no-op.
        if (id != holder.a) {
            kotlin.collections.c0_2.u(holder.b, e7_2(id, 1))
            val scope = holder.c
            if (scope != null) {
                scope.invalidate()
            }
        }
        return Unit
    }
    6 -> {
        val view = first as m_2
        val event = second as KeyEvent
        // Kind 6 hands the view first and the key event second to m_2.J, while kind 7 passes the
        // motion event first to m_2.I.
        return m_2.J(view, event)
    }
    7 -> {
        val view = first as m_2
        return m_2.I(second as MotionEvent, view)
    }
    8 -> {
        val modifierLocalModifierNode = second as e0_2
        val button = first as i3_2
        val xPx = button.e
        val yPx = button.f
        val oldX = button.c
        val oldY = button.d
        // A delta is 0 unless both a provider in e (or f) and an earlier recorded value in c (or
        // d) exist, e.g. e yielding 30 with c = 25 gives xDelta = 5. So the first call after a
        // provider appears only records a baseline further down.
        val xDelta = if (xPx != null) {
            if (oldX == null) {
                0f
            } else {
                (xPx.value.invoke() as Number).toFloat() - oldX
            }
        } else {
            0f
        }
        val yDelta = if (yPx != null) {
            if (oldY == null) {
                0f
            } else {
                (yPx.value.invoke() as Number).toFloat() - oldY
            }
        } else {
            0f
        }
        // All accessibility updates run only when something moved; a call with no movement still
        // refreshes the recorded values below.
        if (xDelta != 0f || yDelta != 0f) {
            val view = button.a
            val semanticsId = modifierLocalModifierNode.A(view)
            // Looks up the item under key s and, if found, writes the rect from k into the node
            // held in u; an IllegalStateException from k or setBoundsInScreen is swallowed so the
            // remaining steps still run. The same is then done for key t with the node in v.
            val traversalInfo = modifierLocalModifierNode.s().b(modifierLocalModifierNode.s) as BoundedItem?
            if (traversalInfo != null) {
                try {
                     val accessibilityNodeProviderV18 = modifierLocalModifierNode.u
                     if (accessibilityNodeProviderV18 != null) {
                        val rect = modifierLocalModifierNode.k(traversalInfo)
                        accessibilityNodeProviderV18.a.setBoundsInScreen(rect)
                     }
                } catch (_: IllegalStateException) {
                }
            }
            val traversalInfo2 = modifierLocalModifierNode.s().b(modifierLocalModifierNode.t) as BoundedItem?
            if (traversalInfo2 != null) {
                try {
                     val accessibilityNodeProviderV18 = modifierLocalModifierNode.v
                     if (accessibilityNodeProviderV18 != null) {
                        val rect = modifierLocalModifierNode.k(traversalInfo2)
                        accessibilityNodeProviderV18.a.setBoundsInScreen(rect)
                     }
                } catch (_: IllegalStateException) {
                }
            }
            // d is invalidated whenever movement was seen, even if none of the lookups found an
            // item.
            modifierLocalModifierNode.d.invalidate()
            // The providers are recorded in x and y under the semantics id, and w is called with
            // the layout node, only when the id resolves to an item whose node and layoutNode are
            // both non-null.
            val info = modifierLocalModifierNode.s().b(semanticsId) as BoundedItem?
            if (info != null) {
                val semanticsNode = info.item
                if (semanticsNode != null) {
                    val boundsInRoot = semanticsNode.layoutNode
                    if (boundsInRoot != null) {
                        if (xPx != null) {
                            modifierLocalModifierNode.x.i(semanticsId, xPx)
                        }
                        if (yPx != null) {
                            modifierLocalModifierNode.y.i(semanticsId, yPx)
                        }
                        modifierLocalModifierNode.w(boundsInRoot)
                    }
                }
            }
        }
        // The baseline is refreshed by invoking each provider a second time, so a provider that
        // returns a new value per call can leave c or d different from the value the delta used; a
        // null provider keeps the old baseline.
        if (xPx != null) {
            button.c = xPx.value.invoke() as Float?
        }
        if (yPx != null) {
            button.d = yPx.value.invoke() as Float?
        }
        return Unit
    }
    9 -> {
        val controller = first as SignInController
        val executor = controller.executor
        val response = second as CredentialResponse
        // Kinds 9 to 20 each post to the controller's own executor, and the ExecutorTask kind
        // differs from this kind (9→9, 10→10, 12→11, 13→16, 15→17, 16→18, 17→19, 19→20, 20→21);
        // kinds 11, 14 and 18 use their own error task classes with mode 1.
        executor.execute(ExecutorTask(9, controller, response))
        return Unit
    }
    10 -> {
        val controller = first as SignInController
        val executor = controller.executor
        val errorRef = second as Ref.ObjectRef<GetCredentialException>
        // The Ref itself is posted, not its element, so the error delivered is whatever the Ref
        // holds when the task runs; kind 17 does the same.
        executor.execute(ExecutorTask(10, controller, errorRef))
        return Unit
    }
    11 -> {
        val controller = first as SignInController
        val executor = controller.executor
        val getCredentialException = second as GetCredentialException
        executor.execute(SignInErrorTask(controller, getCredentialException, 1))
        return Unit
    }
    12 -> {
        val controller = first as SignInController
        val executor = controller.executor
        val getCredentialException = second as GetCredentialUnknownException
        executor.execute(ExecutorTask(11, controller, getCredentialException))
        return Unit
    }
    13 -> {
        val controller = first as CreateController
        val executor = controller.executor
        val response = second as CreateResponse
        executor.execute(ExecutorTask(16, controller, response))
        return Unit
    }
    14 -> {
        val controller = first as RegisterController
        val executor = controller.executor
        val createCredentialException = second as CreateCredentialException
        executor.execute(RegisterErrorTask(controller, createCredentialException, 1))
        return Unit
    }
    15 -> {
        val controller = first as RegisterController
        val executor = controller.executor
        val response = second as RegisterResponse
        executor.execute(ExecutorTask(17, controller, response))
        return Unit
    }
    16 -> {
        val controller = first as CredentialController
        val executor = controller.executor
        val response = second as CredentialResponse
        executor.execute(ExecutorTask(18, controller, response))
        return Unit
    }
    17 -> {
        val controller = first as CredentialController
        val executor = controller.executor
        val errorRef = second as Ref.ObjectRef<GetCredentialException>
        executor.execute(ExecutorTask(19, controller, errorRef))
        return Unit
    }
    18 -> {
        val controller = first as CredentialController
        val executor = controller.executor
        val getCredentialException = second as GetCredentialException
        executor.execute(CredentialErrorTask(controller, getCredentialException, 1))
        return Unit
    }
    19 -> {
        val controller = first as CredentialController
        val executor = controller.executor
        val getCredentialException = second as GetCredentialUnknownException
        executor.execute(ExecutorTask(20, controller, getCredentialException))
        return Unit
    }
    20 -> {
        val controller = first as CredentialController
        val executor = controller.executor
        val getCredentialException = second as GetCredentialUnsupportedException
        executor.execute(ExecutorTask(21, controller, getCredentialException))
        return Unit
    }
    21 -> {
        val resultRef = first as Ref.ObjectRef<Any?>
        val localConsumer = second as LocalConsumer
        // Writes the value NodeLocals.current returns for g1_2.a into the caller's Ref; kind 27
        // likewise stores u1() of the focus value into its Ref.
        resultRef.element = NodeLocals.current(localConsumer, g1_2.a)
        return Unit
    }
    22 -> {
        val nodes = (first as androidx.compose.ui.node.g_2).N
        val result = second as Ref.ObjectRef<Any?>
        // The whole walk is skipped unless bit 8 is set in the aggregate child kind set of f;
        // otherwise it climbs from e through parents, visiting each node whose own kind set has
        // bit 8 together with its matching delegates.
        if ((nodes.f.`getAggregateChildKindSet$ui`() and 8) != 0) {
            var node: Modifier.Node? = nodes.e
            while (node != null) {
                if ((node.`getKindSet$ui`() and 8) != 0) {
                    var mutableVector: ItemVector<Modifier.Node>? = null
                    var delegatedNode: Modifier.Node? = node
                    while (delegatedNode != null) {
                        if (delegatedNode is SemanticsModifierNode) {
                            // M() starts a fresh SemanticsConfig with mergeDescendants set,
                            // replacing whatever result held before; l1() then requires result to
                            // already hold a SemanticsConfig, and g1 writes this node's properties
                            // into the current element.
                            if (delegatedNode.M()) {
                                val config = SemanticsConfig()
                                result.element = config
                                config.mergeDescendants = true
                            }
                            if (delegatedNode.l1()) {
                                (result.element as SemanticsConfig).clearSemantics = true
                            }
                            delegatedNode.g1(result.element as SemanticsPropertyReceiver)
                        } else if ((delegatedNode.`getKindSet$ui`() and 8) != 0 && delegatedNode is DelegateHolder) {
                            var child = delegatedNode.firstDelegate
                            var count = 0
                            while (child != null) {
                                if ((child.`getKindSet$ui`() and 8) != 0) {
                                    // Once a second matching delegate appears, the one kept from
                                    // the first match is moved onto the vector and every later
                                    // match is added too, so all of them are reached by later
                                    // pops.
                                    count++
                                    if (count == 1) {
                                        delegatedNode = child
                                    } else {
                                        if (mutableVector == null) {
                                            mutableVector = ItemVector(arrayOfNulls<Modifier.Node>(16), 0)
                                        }
                                        if (delegatedNode != null) {
                                            mutableVector.add(delegatedNode)
                                            delegatedNode = null
                                        }
                                        mutableVector.add(child)
                                    }
                                }
                                child = child.`getChild$ui`()
                            }
                            // A single matching delegate is visited directly instead of being stacked.
                            if (count == 1) {
                                continue
                            }
                        }
                        // Takes the next pending node from the vector; the inner loop ends once
                        // pop yields null.
                        delegatedNode = NodeStack.pop(mutableVector)
                    }
                }
                node = node.`getParent$ui`()
            }
        }
        return Unit
    }
    23 -> {
        val block = first as (LayerScope) -> Unit
        // The block writes into the shared NodeCoordinator.a0 scope, whose shape is then compared
        // to N by identity and whose clip is compared to O.
        val placementScope = NodeCoordinator.a0
        block.invoke(placementScope)
        val nodeCoordinator = second as NodeCoordinator
        val layoutShapeChanged = nodeCoordinator.N !== placementScope.shape
        val layoutShapeClipChanged = nodeCoordinator.O != placementScope.clip
        if (layoutShapeChanged || layoutShapeClipChanged) {
            nodeCoordinator.N = placementScope.shape
            nodeCoordinator.O = placementScope.clip
            // w.R() is called only after an earlier run has set P, and only when clip changed, or
            // clip is on and a different shape object arrived; the first run just copies the
            // values.
            if (nodeCoordinator.P && (layoutShapeClipChanged || (placementScope.clip && layoutShapeChanged))) {
                nodeCoordinator.w.R()
            }
        }
        nodeCoordinator.P = true
        // The outline is recomputed from shape, size, layout direction and density on every run,
        // even when shape and clip did not change.
        placementScope.outline = placementScope.shape.a(placementScope.size, placementScope.layoutDirection, placementScope.density)
        return Unit
    }
    24 -> {
        val context = first as Context
        val streamName = (second as StoreSpec).name + ".preferences_pb"
        // The path sits under the application context's files directory, e.g. a name of settings
        // gives filesDir/datastore/settings.preferences_pb.
        return File(context.applicationContext.filesDir, "datastore/" + streamName)
    }
    25 -> {
        val provider = first as (() -> Any?)?
        if (provider != null) {
            val tmp0 = provider() as Bounds?
            if (tmp0 != null) {
                return tmp0
            }
        }
        val nodeCoordinator = second as NodeCoordinator
        val coordinate = if (nodeCoordinator.e()) {
            RectConversions.toBounds(SizeConversions.toSize(nodeCoordinator.c))
        } else {
            null
        }
        return coordinate
    }
    26 -> {
        val bridgeStore = first as EventReceiver
        bridgeStore.onEvent.invoke(second as ReceivedEvent)
        return Unit
    }
        27 -> {
            val resultRef = first as Ref.ObjectRef<Any?>
            val focusProperties = second as androidx.compose.ui.focus.e
            resultRef.element = focusProperties.u1()
            return Unit
        }
        else -> {
            // Handles every kind not matched above. When second has a position in the anchors,
            // dragTo(offset, 0f) runs and the drag target is cleared; a NaN position skips that
            // step, and the current value is set to second in both cases.
            val draggableState = first as AnchorState
            val state = draggableState.dragScope
            val offset = draggableState.anchors.positionOf(second)
            if (!offset.isNaN()) {
                state.dragTo(offset, 0f)
                draggableState.setDragTarget(null)
            }
            draggableState.setCurrentValue(second)
            return Unit
        }
        }
    }
}
