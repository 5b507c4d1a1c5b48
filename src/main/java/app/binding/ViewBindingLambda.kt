/*
 * Runs one of several one-argument operations chosen by functionId, each built around the doBind
 * callback: forwarding a number as a Long, wrapping a Host, registering a Registration under a new
 * id, recording an entry id as open, or passing a view's tagged BoundViews. Registry.nextId and
 * Registry.openIds are shared, and they are changed only while holding Registry.LOCK.
 */
package app.binding

import android.view.View
import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl
import app.function.FunctionBase
import app.invoke.Unary
import app.registry.RegisteredHost
import app.registry.Registration
import app.registry.Registry
import app.registry.RegistryEntry
import app.state.FontState
import app.ui.Host
import app.ui.HostedView
import app.value.Value
import app.views.BoundViews
import th.co.landalio.dipchippoint.R

/**
 * Several one-argument functions sharing one class; [functionId] selects which one [invoke] runs.
 */
class ViewBindingLambda(val functionId: Int, val doBind: Unary) : FunctionBase(1), Unary {
    override fun invoke(v: Any?): Any? = when (functionId) {
        // Any Number becomes a Long before it is passed on, so 3.9 arrives as 3.
        0 -> doBind.invoke(((v as Number).toLong() / 1L))
        1 -> run {
            // The receiver is always null here, so this function always fails.
            IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(v); throw NullPointerException("\$this\$\$receiver")
        }
        2 -> HostedView(((v) as Host), doBind)
        3 -> registered(((v) as Registration))
        4 -> run {
            // doBind must return a RegistryEntry, or the cast throws.
            val entry = doBind.invoke(((v) as Registration)) as RegistryEntry
            synchronized(Registry.LOCK) {
                // The result of added is assigned back under the lock so concurrent callers don't
                // lose each other's ids.
                Registry.openIds = Registry.openIds.added(entry.id)
            }
            entry
        }
        5 -> run {
            bind(((v) as View))
            FontState.INSTANCE
        }
        6 -> run {
            bind(((v) as View))
            FontState.INSTANCE
        }
        else -> doBind.invoke(((v) as Value)).toString()
    }

    private fun registered(invalid: Registration): RegisteredHost {
        // The post-increment yields the current value, so two calls get distinct ids, such as 7
        // and then 8.
        val id = synchronized(Registry.LOCK) { Registry.nextId++ }
        return RegisteredHost(id, invalid, doBind)
    }

    /** Passes the binding stored in the view's tag to [doBind]. */
    fun bind(v: View) {
        when (functionId) {
            5 -> {
                // The cast throws if the tag is absent or not a BoundViews.
                val b = v.getTag(R.id.binding_reference) as BoundViews
                doBind.invoke(b)
            }
            else -> {
                val b = v.getTag(R.id.binding_reference) as BoundViews
                doBind.invoke(b)
            }
        }
    }

}
