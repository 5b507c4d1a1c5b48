/*
 * Implements one-argument functions whose body is chosen by an integer kind fixed at construction,
 * with thirty shared instances covering kinds 0 through 29. invoke casts its argument to the type
 * that kind expects, checks it is not null through Intrinsics, and returns a derived value. These
 * values include navigation parents and start nodes, view parents and view tags, flags set on
 * navigation builders, reflected type descriptions, rendered descriptor text, and a key=value
 * string. The typed methods describeType, describeClass, describeSignature, parentView and
 * nextDestination repeat the bodies of particular kinds with typed parameters, so callers can skip
 * the Object cast. Any kind without its own case, including 29, falls to invoke's default branch.
 */
package app.codec2;

import core.FontState;

import descriptors.CallableMember;

import android.view.View;
import android.view.ViewParent;

import app.invoke.Unary;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lambdas.FunctionBase;

import lifecycle.HandlesViewModel;

import naming.TypeNames;

import reflection.ClassMapper;
import reflection.ObjectRenderer;
import reflection.SignatureMapper;

import runtime.Intrinsics;

import savedstate.SavedStateOwner;

import sequences.Elements;

import th.co.landalio.dipchippoint.R;

import viewmodel.InitializerScope;

// One-argument function whose body is picked by kind; each shared instance below stands for one body.
public final class NavigationFunction extends FunctionBase implements Unary {
    /**
     * Each instance is created once at class load and can be shared freely, since its only state
     * is the final kind; kind29 reaches invoke's default branch.
     */
    public static final NavigationFunction kind0 = new NavigationFunction(0);
    public static final NavigationFunction kind1 = new NavigationFunction(1);
    public static final NavigationFunction kind2 = new NavigationFunction(2);
    public static final NavigationFunction kind3 = new NavigationFunction(3);
    public static final NavigationFunction kind4 = new NavigationFunction(4);
    public static final NavigationFunction kind5 = new NavigationFunction(5);
    public static final NavigationFunction kind6 = new NavigationFunction(6);
    public static final NavigationFunction kind7 = new NavigationFunction(7);
    public static final NavigationFunction kind8 = new NavigationFunction(8);
    public static final NavigationFunction kind9 = new NavigationFunction(9);
    public static final NavigationFunction kind10 = new NavigationFunction(10);
    public static final NavigationFunction kind11 = new NavigationFunction(11);
    public static final NavigationFunction kind12 = new NavigationFunction(12);
    public static final NavigationFunction kind13 = new NavigationFunction(13);
    public static final NavigationFunction kind14 = new NavigationFunction(14);
    public static final NavigationFunction kind15 = new NavigationFunction(15);
    public static final NavigationFunction kind16 = new NavigationFunction(16);
    public static final NavigationFunction kind17 = new NavigationFunction(17);
    public static final NavigationFunction kind18 = new NavigationFunction(18);
    public static final NavigationFunction kind19 = new NavigationFunction(19);
    public static final NavigationFunction kind20 = new NavigationFunction(20);
    public static final NavigationFunction kind21 = new NavigationFunction(21);
    public static final NavigationFunction kind22 = new NavigationFunction(22);
    public static final NavigationFunction kind23 = new NavigationFunction(23);
    public static final NavigationFunction kind24 = new NavigationFunction(24);
    public static final NavigationFunction kind25 = new NavigationFunction(25);
    public static final NavigationFunction kind26 = new NavigationFunction(26);
    public static final NavigationFunction kind27 = new NavigationFunction(27);
    public static final NavigationFunction kind28 = new NavigationFunction(28);
    public static final NavigationFunction kind29 = new NavigationFunction(29);
    /**
     * Selects the branch taken in invoke and in each typed helper; it is assigned only in the
     * constructor.
     */
    public final int kind;

    public NavigationFunction(int kind) {
        // The 1 handed to FunctionBase matches the single parameter that invoke takes.
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong type for the kind throws ClassCastException at the cast; most
        // branches then reject null through Intrinsics, but kinds 26 and 27 and the default branch
        // accept null.
        switch (this.kind) {
            case 0: {
                // Kind 0 yields the parent graph only when this destination is that graph's start;
                // parent startId 7 with destination id 7 gives the parent, id 8 gives null, and no
                // parent gives null.
                NavDestination navEntry = (NavDestination)value;
                Intrinsics.checkNotNullParameter(navEntry, "destination");
                NavGraph destination = navEntry.parent;
                boolean destinationOk = false;
                if(destination != null) {
                    if(destination.startId == navEntry.id) {
                        destinationOk = true;
                    }
                }
                if(!destinationOk) {
                    destination = null;
                }
                return destination;
            }
            case 1: {
                AnimBuilder anim = (AnimBuilder)value;
                Intrinsics.checkNotNullParameter(anim, "$this$anim");
                // Kind 1 clears both the enter and exit animation of the builder and returns
                // FontState.defaultState, as kinds 2 and 7 also do.
                anim.enterAnim = 0;
                anim.exitAnim = 0;
                return FontState.defaultState;
            }
            case 2: {
                PopUpToBuilder popUpTo = (PopUpToBuilder)value;
                Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
                // Kind 2 makes the popUpTo target itself part of what is popped.
                popUpTo.inclusive = true;
                return FontState.defaultState;
            }
            case 3: {
                NavDestination navEntry = (NavDestination)value;
                Intrinsics.checkNotNullParameter(navEntry, "it");
                // Kind 3 is one upward step; it returns null at a destination with no parent.
                return navEntry.parent;
            }
            case 4: {
                NavDestination navEntry = (NavDestination)value;
                Intrinsics.checkNotNullParameter(navEntry, "it");
                // Kind 4 only descends from graphs, looking up the graph's start id; a plain
                // destination yields null.
                NavGraph destination = navEntry instanceof NavGraph ? (NavGraph)navEntry : null;
                if(destination != null) 
                    return destination.findNode(destination.startId, true);
                return null;
            }
            case 5: {
                View view = (View)value;
                Intrinsics.checkNotNullParameter(view, "it");
                // The top view of an Android hierarchy has a parent that is not a View, so the
                // instanceof test turns it into null and ends an upward walk.
                ViewParent parent = view.getParent();
                return parent instanceof View ? (View)parent : null;
            }
            case 6: {
                View view = (View)value;
                Intrinsics.checkNotNullParameter(view, "it");
                // The tag may hold the controller directly or through a WeakReference; the
                // reference is unwrapped first, and a cleared reference, a missing tag or any
                // other tag type yields null.
                Object obj = view.getTag(R.id.nav_controller_view_tag);
                if(obj instanceof WeakReference)
                    obj = ((WeakReference)obj).get();
                else if(!(obj instanceof NavController))
                    return null;
                return (NavController)obj;
            }
            case 7: {
                NavOptionsBuilder options = (NavOptionsBuilder)value;
                Intrinsics.checkNotNullParameter(options, "$this$navOptions");
                // Kind 7 asks navigation to restore previously saved state.
                options.restoreState = true;
                return FontState.defaultState;
            }
            case 8:
                Intrinsics.checkNotNullParameter((InitializerScope)value, "$this$initializer");
                // A new HandlesViewModel is built on every call; the scope is only null-checked.
                return new HandlesViewModel();
            case 9: {
                View view = (View)value;
                Intrinsics.checkNotNullParameter(view, "view");
                ViewParent parent = view.getParent();
                // Kind 9 does the same as kind 5, differing only in the name given to the null
                // check.
                return parent instanceof View ? (View)parent : null;
            }
            case 10: {
                View view = (View)value;
                Intrinsics.checkNotNullParameter(view, "view");
                Object obj = view.getTag(R.id.view_tree_saved_state_registry_owner);
                // The registry owner tag is returned only if it has the expected type; otherwise
                // the result is null.
                return obj instanceof SavedStateOwner ? (SavedStateOwner)obj : null;
            }
            case 11: {
                Class javaClass = (Class)value;
                Intrinsics.checkNotNullParameter(javaClass, "it");
                // Kinds 11 and 13 differ only in the boolean passed to createType: false here,
                // true in kind 13.
                return factory.TypeFactory.createType(ClassMapper.describe(javaClass), false);
            }
            case 12:
                Intrinsics.checkNotNullParameter((Class)value, "it");
                // The class is only null-checked; every call returns a fresh, empty
                // ConcurrentHashMap.
                return new ConcurrentHashMap();
            case 13: {
                Class javaClass = (Class)value;
                Intrinsics.checkNotNullParameter(javaClass, "it");
                return factory.TypeFactory.createType(ClassMapper.describe(javaClass), true);
            }
            case 14: {
                Class javaClass = (Class)value;
                Intrinsics.checkNotNullParameter(javaClass, "it");
                // Kinds 14 and 15 wrap the class in a new KotlinClass or KotlinPackage on each
                // call.
                return new reflection.KotlinClass(javaClass);
            }
            case 15: {
                Class javaClass = (Class)value;
                Intrinsics.checkNotNullParameter(javaClass, "it");
                return new reflection.KotlinPackage(javaClass);
            }
            case 16: {
                // A null Method throws NullPointerException here, before any Intrinsics check
                // runs.
                Class cls = ((Method)value).getReturnType();
                Intrinsics.checkNotNullExpressionValue(cls, "it.returnType");
                return TypeNames.describe(cls);
            }
            case 17: {
                Class javaClass = (Class)value;
                Intrinsics.checkNotNullExpressionValue(javaClass, "it");
                return TypeNames.describe(javaClass);
            }
            case 18: {
                descriptors.PropertyDescriptor descriptor = (descriptors.PropertyDescriptor)value;
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                // Kinds 18 and 19 join the debug rendering and the mapped signature with " | ",
                // giving text shaped like "A | B".
                return rendering.Renderer.DEBUG_TEXT.render(descriptor) + " | " + SignatureMapper.mapPropertySignature(descriptor).asString();
            }
            case 19: {
                descriptors.FunctionDescriptor descriptor = (descriptors.FunctionDescriptor)value;
                Intrinsics.checkNotNullParameter(descriptor, "descriptor");
                return rendering.Renderer.DEBUG_TEXT.render(descriptor) + " | " + SignatureMapper.mapFunctionSignature(descriptor).asString();
            }
            case 20: {
                descriptors.ParameterDescriptor parameter = (descriptors.ParameterDescriptor)value;
                // Kinds 20 and 21 are identical; a descriptor that is not a ValueParameter throws
                // ClassCastException here.
                types.KotlinType parameterType = ((parameters.ValueParameter)parameter).getType();
                Intrinsics.checkNotNullExpressionValue(parameterType, "it.type");
                return ObjectRenderer.renderType(parameterType);
            }
            case 21: {
                descriptors.ParameterDescriptor parameter = (descriptors.ParameterDescriptor)value;
                types.KotlinType parameterType = ((parameters.ValueParameter)parameter).getType();
                Intrinsics.checkNotNullExpressionValue(parameterType, "it.type");
                return ObjectRenderer.renderType(parameterType);
            }
            case 22: {
                Class javaClass = (Class)value;
                Intrinsics.checkNotNullExpressionValue(javaClass, "it");
                // Kind 22 repeats kind 17.
                return TypeNames.describe(javaClass);
            }
            case 23: {
                Map.Entry entry = (Map.Entry)value;
                Intrinsics.checkNotNullParameter(entry, "entry");
                // Kind 23 renders a map entry as key=value, and the key must be a String or the
                // cast fails.
                String key = (String)entry.getKey();
                Object entryValue = entry.getValue();
                String text;
                converted: {
                    // Arrays are sent to Arrays.toString because their own toString prints only a
                    // type and hash; an int[] of 1 and 2 under key ids gives "ids=[1, 2]".
                    if(entryValue instanceof boolean[]){
                        text = Arrays.toString((boolean[])entryValue);
                    }
                    else if(entryValue instanceof char[]){
                        text = Arrays.toString((char[])entryValue);
                    }
                    else if(entryValue instanceof byte[]){
                        text = Arrays.toString((byte[])entryValue);
                    }
                    else if(entryValue instanceof short[]){
                        text = Arrays.toString((short[])entryValue);
                    }
                    else if(entryValue instanceof int[]){
                        text = Arrays.toString((int[])entryValue);
                    }
                    else if(entryValue instanceof float[]){
                        text = Arrays.toString((float[])entryValue);
                    }
                    else if(entryValue instanceof long[]){
                        text = Arrays.toString((long[])entryValue);
                    }
                    else if(entryValue instanceof double[]){
                        text = Arrays.toString((double[])entryValue);
                    }
                    else {
                        if(!(entryValue instanceof Object[])) {
                            // A value that is not an array uses its own toString, and the break
                            // skips the check below.
                            text = entryValue.toString();
                            break converted;
                        }
                        // Only one level is expanded: arrays nested inside an Object[] print
                        // through their default toString.
                        text = Arrays.toString((Object[])entryValue);
                    }
                    Intrinsics.checkNotNullExpressionValue(text, "toString(this)");
                }
                return key + '=' + text;
            }
            case 24: {
                CallableMember member = (CallableMember)value;
                Intrinsics.checkNotNullParameter(member, "$this$makeKotlinParameterTypes");
                // Kind 24 delegates to MemberTypes.of after the null check.
                return members.MemberTypes.of(member);
            }
            case 25: {
                Elements elements = (Elements)value;
                Intrinsics.checkNotNullParameter(elements, "it");
                // Each call returns a new iterator over the elements.
                return elements.iterator();
            }
            case 26:
                // Kind 26 is the identity function; null passes through.
                return value;
            case 27:
                // Kind 27 returns Boolean true only for null, so it works as a null-test
                // predicate.
                return value == null;
            case 28: {
                String str = (String)value;
                Intrinsics.checkNotNullParameter(str, "line");
                // Kind 28 returns the line unchanged once it is known to be non-null.
                return str;
            }
            default: {
                items.Item record = (items.Item)value;
                // The default branch narrows an Item to a Target, or null otherwise; null input
                // also gives null, because instanceof is false.
                return record instanceof targets.Target ? (targets.Target)record : null;
            }
        }
    }

    /**
     * Kind 11 passes false to createType; every other kind, including kinds that are not
     * type-related, takes kind 13's path with true.
     */
    public final reflection.ReflectType describeType(Class javaClass) {
        switch(this.kind) {
            case 11:
                Intrinsics.checkNotNullParameter(javaClass, "it");
                return factory.TypeFactory.createType(ClassMapper.describe(javaClass), false);
            default:
                Intrinsics.checkNotNullParameter(javaClass, "it");
                return factory.TypeFactory.createType(ClassMapper.describe(javaClass), true);
        }
    }

    /**
     * Both branches are the same, so every kind returns TypeNames.describe, as invoke's kinds 17
     * and 22 do.
     */
    public final String describeClass(Class javaClass) {
        switch(this.kind) {
            default:
                Intrinsics.checkNotNullExpressionValue(javaClass, "it");
                return TypeNames.describe(javaClass);
            case 17:
                Intrinsics.checkNotNullExpressionValue(javaClass, "it");
                return TypeNames.describe(javaClass);
        }
    }

    /**
     * Both branches render the parameter's type just as invoke's kinds 20 and 21 do, so the result
     * does not depend on kind.
     */
    public final CharSequence describeSignature(descriptors.ParameterDescriptor signature) {
        switch(this.kind) {
            default: {
                rendering.Renderer renderer = ObjectRenderer.renderer;
                types.KotlinType type = ((parameters.ValueParameter)signature).getType();
                Intrinsics.checkNotNullExpressionValue(type, "it.type");
                return ObjectRenderer.renderType(type);
            }
            case 20: {
                rendering.Renderer renderer = ObjectRenderer.renderer;
                types.KotlinType type = ((parameters.ValueParameter)signature).getType();
                Intrinsics.checkNotNullExpressionValue(type, "it.type");
                return ObjectRenderer.renderType(type);
            }
        }
    }

    /**
     * Every kind returns the parent View, or null, as in kinds 5 and 9; only the name in the null
     * check differs.
     */
    public final View parentView(View view) {
        switch(this.kind) {
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                ViewParent parent = view.getParent();
                return parent instanceof View ? (View)parent : null;
            case 5:
                Intrinsics.checkNotNullParameter(view, "it");
                parent = view.getParent();
                return parent instanceof View ? (View)parent : null;
        }
    }

    /**
     * Mirrors invoke's kinds 0 and 3, and any other kind takes kind 4's start-node lookup.
     */
    public final NavDestination nextDestination(NavDestination navEntry) {
        switch(this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(navEntry, "destination");
                NavGraph destination = navEntry.parent;
                // Applies the same start-destination rule as invoke's kind 0, written as one
                // condition.
                return destination != null && destination.startId == navEntry.id ? destination : null;
            }
            case 3:
                Intrinsics.checkNotNullParameter(navEntry, "it");
                return navEntry.parent;
            default: {
                Intrinsics.checkNotNullParameter(navEntry, "it");
                if(navEntry instanceof NavGraph) {
                    NavGraph destination = (NavGraph)navEntry;
                    return destination.findNode(destination.startId, true);
                }
                return null;
            }
        }
    }
}
