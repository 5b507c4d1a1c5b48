/*
 * Shared three-argument function that inflates the content_main layout and wraps its root in a
 * FrameBinding; invoke takes an inflater, a parent and an attach flag, in that order.
 */
package app.auth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import app.views.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function3;

import th.co.landalio.dipchippoint.R;

public final class ContentMainBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ContentMainBindingInflater INSTANCE = new ContentMainBindingInflater();

    public ContentMainBindingInflater() {
        // The arity, owner, name and signature passed here only describe the referenced function;
        // invoke does not read them.
        super(3, FrameBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lth/co/landalio/dipchippoint/databinding/ContentMainBinding;",
                0);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = (Boolean) obj3;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated unattached and then added to the parent only when the flag is true, so the
        // parent still supplies layout params either way.
        View inflate = layoutInflater.inflate(R.layout.content_main, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // nav_host_fragment must exist in the layout; otherwise the thrown exception names the
        // missing id.
        FragmentContainerView fragmentContainerView = inflate.findViewById(R.id.nav_host_fragment);
        if (fragmentContainerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.nav_host_fragment)));
        }
        // The layout root must be a FrameLayout, or this cast throws.
        return new FrameBinding((FrameLayout) inflate);
    }
}
