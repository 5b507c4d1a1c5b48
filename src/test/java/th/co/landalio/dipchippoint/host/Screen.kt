/*
 * Reads and drives the running app the way the tests see it. roots gathers the activity's window
 * and the windows of dialogs shown by DialogFragments. The collect pair walks Android views and
 * Compose semantics trees to list texts, with buttons in brackets. The tap pair walks the same
 * trees to click the first match. Both texts and tap call settle first, so pending main-looper
 * work and frames have run before reading.
 */
package th.co.landalio.dipchippoint.host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * What the screens of the running app show, read the way a user sees them: the texts and buttons
 * of the visible views and of the Compose screens, in all windows (dialogs included).
 */
object Screen {

    /** Lets the main looper and the frames run until the screen settles. */
    fun settle() {
        // Five 100 ms steps move the looper clock 500 ms in total, running delayed posts and
        // frames as they fall due.
        repeat(5) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // A last idle runs anything posted by those steps for the current time.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown texts; a button's text is given as [text]. */
    fun texts(activity: Activity): List<String> {
        settle()
        val out = ArrayList<String>()
        roots(activity).forEach { collect(it, out) }
        return out
    }

    /** Taps the visible button or Compose node whose text is the given one. */
    fun tap(activity: Activity, text: String) {
        settle()
        for (root in roots(activity)) {
            if (tap(root, text)) {
                settle()
                return
            }
        }
        // The message lists the texts on screen at the time of the miss.
        throw AssertionError("No button \"$text\" on the screen: ${texts(activity)}")
    }

    private fun roots(activity: Activity): List<View> {
        // Only the activity's decor view plus each DialogFragment's dialog window among
        // supportFragmentManager's fragments are searched.
        val views = arrayListOf(activity.window.decorView)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.forEach { fragment ->
                (fragment as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { views.add(it) }
            }
        }
        return views
    }

    private fun collect(view: View, out: MutableList<String>) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        when {
            // Compose host views implement ViewRootForTest; their unmerged semantics tree is read
            // instead of their child views.
            view is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            // Button extends TextView, so it must be matched first; a Button with empty text still
            // shows as "[]".
            view is Button -> out.add("[${view.text}]")
            view is TextView && view.text.isNotEmpty() -> out.add(view.text.toString())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // Text is a list of AnnotatedStrings, joined without separators.
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
        val button = node.config.getOrNull(SemanticsProperties.Role) == Role.Button
        if (button) {
            // A button node usually carries no Text itself in the unmerged tree, so its label
            // comes from its children: a child showing "Next" gives "[Next]".
            val label = node.children.flatMap { child ->
                child.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }.joinToString("")
            out.add("[${text ?: label}]")
            // The button's children are not visited, so its label is not listed a second time.
            return
        }
        if (text != null) out.add(text)
        node.children.forEach { collect(it, out) }
    }

    private fun tap(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is ViewRootForTest) return tap(view.semanticsOwner.unmergedRootSemanticsNode, text)
        // A match needs the exact text and a clickable view; performClick's result stops the
        // search only when a listener ran.
        if (view is TextView && view.text.toString() == text && view.isClickable) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (tap(view.getChildAt(i), text)) return true
        return false
    }

    private fun tap(node: SemanticsNode, text: String): Boolean {
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)
        if (onClick != null) {
            // The label joins the node's own texts and its direct children's, matching what
            // collect shows for a button.
            val label = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
                node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }).joinToString("") { it.text }
            // A null action counts as not tapped.
            if (label == text) return onClick.action?.invoke() ?: false
        }
        // any stops at the first success, so the earliest match in depth-first order is the one
        // clicked.
        return node.children.any { tap(it, text) }
    }
}
