/*
 * Bundles five unrelated one-argument callbacks into one function object: label picks the branch,
 * and arg1 to arg3 hold the values that branch casts and uses. The branches set drawer semantics,
 * apply a binding update and walk child views, resolve a back-stack entry through a navigator,
 * register an observer for a fragment, or pass an element to an undelivered-element callback. The
 * arguments must match the casts of the chosen branch, or a ClassCastException is thrown. Only
 * branch 2 can return something other than Unit.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl
import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI
import contexts.TaskContext
import delivery.UndeliveredElements
import fragmentnav.ContainerNavigator
import handlers.ExceptionHandlers
import layout.ViewGroupWalker
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationNavigator
import navigation.NavigationOptions
import scope.TaskScope
import semantics.ActionHandle
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsEntries
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import th.co.landalio.dipchippoint.R
import util.CollectionUtils
import viewbinding.ViewBinding
import views.ChildViewAction

// Several one-argument callbacks in one class; [label] selects which body runs.
class NavHostAction(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val label: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(pView: Any?): Any? = when (label) {
        0 -> {
            val receiver = pView as SemanticsReceiver
            val title = arg1 as String
            SemanticsEntries.textEntry.setValue(receiver, SemanticsKeys.delegatedProperties[2], title)
            val drawerHolder = arg2 as DrawerHolder
            // A close action is added only while the drawer is open, so a closed drawer gets only
            // the title.
            if (drawerHolder.swipeState.currentValue() == DrawerPosition.Open) {
                val closeAction = DrawerCloseAction(drawerHolder, arg3 as TaskScope, 1)
                (receiver as SemanticsConfig).put(
                    SemanticsActionKeys.closeAction,
                    ActionHandle(null, closeAction),
                )
            }
            Unit
        }

        1 -> {
            val view = pView as View
            val update = arg1 as (ViewBinding) -> Unit
            // The view must carry a ViewBinding under the binding_reference tag, because a missing
            // tag makes this cast fail.
            update(view.getTag(R.id.binding_reference) as ViewBinding)
            val group = view as? ViewGroup
            if (group != null) {
                val fragment = arg2 as Fragment?
                val context = arg3 as Context
                // The fragment is tried first, then the context if it is a FragmentActivity; when
                // both fail, manager is null and is still passed to the walker.
                val manager = fragment?.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl()
                    ?: (context as? FragmentActivity)?.supportFragmentManager
                ViewGroupWalker.walk(group, ChildViewAction(manager, 24))
            }
            Unit
        }

        2 -> {
            val entry = pView as BackStackEntry
            var result: Any? = null
            // A destination that is not a Destination leaves result null, so the entry resolves to
            // null.
            val destination = entry.destination as? Destination
            if (destination != null) {
                val navigator = arg1 as DestinationNavigator
                val arguments = entry.arguments()
                val options = arg2 as NavigationOptions?
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(arg3)
                val navigated = navigator.navigate(destination, arguments, options)
                // A null answer from navigate also yields null.
                if (navigated != null) {
                    // When the same destination comes back, the original entry is reused;
                    // otherwise the navigator state builds a new entry for the returned
                    // destination.
                    result = if (navigated == destination) {
                        entry
                    } else {
                        navigator.state()
                            .createEntry(navigated, navigated.withDefaultArguments(entry.arguments()))
                    }
                }
            }
            result
        }

        3 -> {
            // A null argument makes this branch do nothing.
            if (pView != null) {
                val navigator = arg1 as ContainerNavigator
                val pending = navigator.pendingOperations()
                val fragment = arg2 as Fragment
                // Registration is skipped when a pending operation matches.
                if (!CollectionUtils.anyMatches(pending, fragment.p)) {
                    val viewOwner = fragment.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl()
                    val registry = viewOwner.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI()
                    // The observer is added only when this value compares at or above CREATED.
                    if (registry.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI
                            .compareTo(IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.CREATED) >= 0
                    ) {
                        registry.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(
                            navigator.observerFactory(arg3 as BackStackEntry),
                        )
                    }
                }
            }
            Unit
        }

        else -> {
            val onUndelivered = arg1 as (Any?) -> Any?
            val context = arg3 as TaskContext
            // callCatching returns the thrown exception or null, so only a failing callback
            // reaches the handlers.
            val exception = UndeliveredElements.callCatching(onUndelivered, arg2, null)
            if (exception != null) {
                ExceptionHandlers.handle(context, exception)
            }
            Unit
        }
    }
}
