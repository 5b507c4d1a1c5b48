/*
 * Packs many unrelated small helpers into one class whose integer kind, fixed at construction,
 * decides what the two untyped slots first and second hold and which methods apply. Kind 20 is a
 * polynomial over a field with modulus 929: first holds coefficients highest degree first, second
 * holds the ModularField, and the arithmetic methods return new normalized instances instead of
 * mutating. Other kinds wrap a camera capture session, a pointer hit-path tree, a JSON body
 * converter, a key=value string builder, listener removal, and success or failure callbacks that
 * switch on kind. Callers must pair each method with an instance built for the matching kind,
 * because the slots are cast without checks.
 */
package app.analytics;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.text.TextUtils;
import android.util.Log;

import app.liveness2.NullChecks;

import callback.ResultCallback;

import camera.CameraHandlerHolder;
import camera.CaptureCallbackWrapper;

import capture.BurstCaptureCallback;

import checks.ParamChecks;

import collection.ObjectVector;

import config.AppContextHolder;
import config.ClientException;
import config.ClosableHandle;
import config.ConfigUpdate;
import config.FetchHandler;
import config.FetchHandlers;
import config.RequestTracker;
import config.ServerException;
import config.StateException;

import construct.InstanceFactory;

import convert.ValueConverter;

import coordinates.Coordinates;

import crash.CrashHandler;

import descriptor.Classifier;
import descriptor.ResolvedClass;

import events.EventSource;
import events.Listener;
import events.Subscription;

import files.FileUtil;

import galois.ModularField;

import geometry.Anchor;

import http.BomAwareReader;
import http.Body;
import http.ContentType;

import input.PointerEventBatch;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import json.JsonTokenReader;

import layout.NodeList;
import layout.RootCoordinates;

import lazy.LazyPackageFragment;
import lazy.PackageScope;

import listeners.ListenerRegistry;

import location.LocationClient;

import lookup.LookupLocation;

import modifier.ModifierNode;

import names.QualifiedName;
import names.SimpleName;

import paths.RootPaths;

import pointer.Node;
import pointer.NodeParent;
import pointer.PointerId;

import preview.PreviewSurfaceOwner;
import preview.SurfaceState;

import providers.FragmentProvider;

import reflection.ReflectClass;

import registry.ListenerSet;

import resolve.ResolverCaches;

import scopes.InnerScope;

import scroll.ScrollComponent;

import serial.JsonConfig;
import serial.JsonFormatException;
import serial.ValueAdapter;

import session.SessionEntry;
import session.SessionRegistry;

import state.SessionStateMap;

import structure.JavaClassElement;
import structure.OriginKind;

import text.DefaultCharsets;

import util.StateChecks;

public class ModulusPoly implements ResultCallback, Subscription, ValueConverter, InstanceFactory {
    public static ModulusPoly instance;
    /**
     * Selects the role of this instance; constructors set it, and the switches in removeListener,
     * onSuccess, onFailure and toString read it.
     */
    public final int kind;
    /**
     * Holds a value whose type depends on kind, for example the coefficient array for kind 20 or
     * the NodeParent root for kind 6.
     */
    public Object first;
    /**
     * Holds the partner of first; for kind 20 it is the ModularField, for kind 1 the
     * CameraCaptureSession.
     */
    public Object second;

    /**
     * Fills the slots from kind alone. Kind 7 gets a ReferenceQueue and a reference vector, 10 an
     * unmodifiable set of fixed strings, 19 two empty lists, 14 and 24 leave both slots null, and
     * any other kind installs a process-wide crash handler.
     */
    public ModulusPoly(int kind2) {
        this.kind = kind2;
        if (kind2 != 7) {
            if (kind2 != 10) {
                if (kind2 != 14) {
                    if (kind2 != 19) {
                        if (kind2 != 24) {
                            // Any unlisted kind lands here; the handler that was in place before
                            // is kept in second before a CrashHandler bound to this instance
                            // replaces it.
                            this.first = new WeakHashMap<>();
                            this.second = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
                            return;
                        }
                        return;
                    }
                    this.second = new ArrayList<>();
                    this.first = new ArrayList<>();
                    return;
                }
                return;
            }
            // The set holds literal values, including the empty string and null, and is wrapped
            // unmodifiable so later code cannot change what it contains.
            HashSet hashSet = new HashSet<>();
            hashSet.add("");
            hashSet.add(null);
            hashSet.add("null");
            hashSet.add("9774d56d682e549c");
            hashSet.add("dead00beef");
            this.first = Collections.unmodifiableSet(hashSet);
            this.second = "";
            return;
        }
        // Kind 7 pairs a ReferenceQueue with a vector backed by 16 Reference slots.
        this.second = new ObjectVector(new Reference[16]);
        this.first = new ReferenceQueue<>();
    }

    /**
     * Kind 8 with two int values placed at positions 0 and 1.
     */
    public ModulusPoly(int kind2, int kind3) {
        this.kind = 8;
        this.second = new int[]{kind2, kind3};
        this.first = new float[]{0.0F, 1.0F};
    }

    /**
     * Kind 8 with three int values placed at positions 0, 0.5 and 1.
     */
    public ModulusPoly(int start, int center, int end) {
        this.kind = 8;
        this.second = new int[]{start, center, end};
        this.first = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Kind 1; session.getClass() fails fast with NullPointerException on a null session, and the
     * holder supplies the handler used by setRepeatingRequest and captureBurstRequests.
     */
    public ModulusPoly(CameraCaptureSession session, CameraHandlerHolder second2) {
        this.kind = 1;
        session.getClass();
        this.second = session;
        this.first = second2;
    }

    /**
     * Kind 6; the fresh NodeParent is the root that addHitPath grows and dispatchChanges walks.
     */
    public ModulusPoly(RootCoordinates rootCoordinates) {
        this.kind = 6;
        ParamChecks.checkNotNullParameter(rootCoordinates, "rootCoordinates");
        this.second = rootCoordinates;
        this.first = new NodeParent();
    }

    /**
     * Kind 13; calling getClass() on both anchors makes a null argument throw
     * NullPointerException.
     */
    public ModulusPoly(Anchor topLeft, Anchor layoutCoordinates) {
        this.kind = 13;
        topLeft.getClass();
        layoutCoordinates.getClass();
        StateChecks.checkArgument(0.0F <= 0.0F);
        this.second = topLeft;
        this.first = layoutCoordinates;
    }

    /**
     * Kind 12; first supplies the class name that heads toString, and second collects the strings
     * added by addEntry.
     */
    public ModulusPoly(Object adapter) {
        this.kind = 12;
        NullChecks.checkNotNull(adapter);
        this.first = adapter;
        this.second = new ArrayList<>();
    }

    /**
     * Generic constructor: obj goes to first and obj2 to second.
     */
    public ModulusPoly(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Note the reversed order compared with the three-argument form: obj goes to second and obj2
     * to first.
     */
    public ModulusPoly(Object obj, Object obj2, int kind2, int kind3) {
        this.kind = kind2;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Kind 8 from parallel lists; arrayList must hold Integer and arrayList2 Float, and arrayList2
     * needs at least as many items, otherwise the loop throws.
     */
    public ModulusPoly(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 8;
        int size = arrayList.size();
        this.second = new int[size];
        this.first = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.second)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.first)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Kind 9; the map in first is looked up per entry by collectEntries.
     */
    public ModulusPoly(SessionRegistry sessionMetaData) {
        this.kind = 9;
        this.first = new HashMap<>();
        this.second = sessionMetaData;
    }

    /**
     * Kind 16; the map is synchronized so it can be shared across threads.
     */
    public ModulusPoly(ScrollComponent nestedScrollInteropComponent) {
        this.kind = 16;
        this.first = Collections.synchronizedMap(new HashMap<>());
        this.second = nestedScrollInteropComponent;
    }

    /**
     * Kind 2; a null client yields an empty set, otherwise the client's entries are copied into a
     * HashSet, so duplicates collapse.
     */
    public ModulusPoly(LocationClient locationClient) {
        this.kind = 2;
        this.second = locationClient;
        this.first = locationClient != null ? new HashSet<>(new ArrayList(locationClient.entries)) : Collections.emptySet();
    }

    /**
     * Kind 22; second is the provider resolveClass uses for top-level classes.
     */
    public ModulusPoly(FragmentProvider annotationDescriptor) {
        ResolverCache emptyCache = ResolverCaches.EMPTY;
        this.kind = 22;
        this.second = annotationDescriptor;
        this.first = emptyCache;
    }

    /**
     * Kind 20. An empty array throws IllegalArgumentException; otherwise leading zeros are
     * stripped so the first element is nonzero unless the polynomial is zero. For example
     * [0,0,5,3] gives [5,3], meaning 5x+3, and [0,0,0] gives [0].
     */
    public ModulusPoly(ModularField field, int[] coefficients) {
        this.kind = 20;
        if (coefficients.length != 0) {
            this.second = field;
            int coefficientsLength = coefficients.length;
            if (coefficientsLength <= 1 || coefficients[0] != 0) {
                this.first = coefficients;
                return;
            }
            // drop leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            // Every coefficient was zero, so the canonical zero [0] is stored; isZero relies on
            // this single-element form.
            if (firstNonZero == coefficientsLength) {
                this.first = new int[]{0};
                return;
            }
            int[] iArr = new int[coefficientsLength - firstNonZero];
            this.first = iArr;
            System.arraycopy(coefficients, firstNonZero, iArr, 0, iArr.length);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Writes the int 1 and then the key in modified UTF-8 to a private app file. Empty or null
     * input, or a file that cannot be prepared, writes nothing. Errors are swallowed after their
     * stack trace is formatted, and the same helper receives the stream on both paths.
     */
    public static void saveString(String defaultApiKey) {
        if (TextUtils.isEmpty(defaultApiKey)) {
            return;
        }
        File apikeyStorageFile = AppContextHolder.context.getFileStreamPath(".flurryb.");
        if (!FileUtil.prepareFile(apikeyStorageFile)) {
            return;
        }
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(apikeyStorageFile));
            dos.writeInt(1);
            dos.writeUTF(defaultApiKey);
        } catch (Throwable th) {
            try {
                Log.getStackTraceString(th);
            } finally {
                androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(dos);
            }
            return;
        }
        androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(dos);
    }

    /**
     * Evaluates the polynomial at i. i of 0 returns the constant term, and i of 1 sums all
     * coefficients mod 929; for [2,3] that gives 5. Other values use Horner's rule.
     */
    public final int coefficient(int i) {
        if (i == 0) {
            return getCoefficient(0);
        }
        if (i == 1) {
            int acc = 0;
            int[] iArr = (int[]) this.first;
            for (int e : iArr) {
                ((ModularField) this.second).getClass();
                acc = (acc + e) % 929;
            }
            return acc;
        }
        // Horner's rule starts from the highest coefficient: for [2,3] at 5 it multiplies 2 by 5
        // in the field and adds 3, giving 13.
        int acc2 = ((int[]) this.first)[0];
        int size = ((int[]) this.first).length;
        for (int i2 = 1; i2 < size; i2++) {
            acc2 = ((ModularField) this.second).multiply(i, acc2) + ((int[]) this.first)[i2];
            ((ModularField) this.second).getClass();
            acc2 %= 929;
        }
        return acc2;
    }

    /**
     * Degree is the array length minus one; this is correct only because the constructor strips
     * leading zeros. The zero polynomial reports degree 0.
     */
    public final int degree() {
        return ((int[]) this.first).length - 1;
    }

    /**
     * Coefficients are stored highest degree first, so the index counts from the end; for [5,3],
     * degree 0 gives 3 and degree 1 gives 5. A degree outside the range throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int getCoefficient(int degree) {
        return ((int[]) this.first)[(((int[]) this.first).length - 1) - degree];
    }

    @Override
    public final void removeListener(EventSource listener) {
        // The two branches use the slots in opposite roles. Kind 11 removes second from the
        // registry in first without locking, while every other kind removes first from the
        // ListenerSet in second while holding its lock.
        switch (this.kind) {
            case 11: {
                ((ListenerRegistry) this.first).listeners.remove((Listener) this.second);
                return;
            }
            default: {
                ListenerSet type = (ListenerSet) this.second;
                Listener registered = (Listener) this.first;
                synchronized (type.lock) {
                    type.listeners.remove(registered);
                    return;
                }
            }
        }
    }

    /**
     * Resolves a reflected class to a descriptor. A nested class resolves its declaring class
     * recursively, then looks up its simple name in that class's inner-classes scope. A top-level
     * class is looked up in the first package fragment for its parent name. Any missing step
     * yields null.
     */
    public final ResolvedClass resolveClass(JavaClassElement fqName) {
        ReflectClass reflectClass = (ReflectClass) fqName;
        QualifiedName javaElement = reflectClass.getFqName();
        OriginKind[] originKinds = OriginKind.values();
        Class klass = reflectClass.klass;
        Class outerClass = klass.getDeclaringClass();
        ResolvedClass result = null;
        ReflectClass outerClassJavaElement;
        if (outerClass != null) {
            outerClassJavaElement = new ReflectClass(outerClass);
        } else {
            outerClassJavaElement = null;
        }
        if (outerClassJavaElement != null) {
            ResolvedClass outerResolved = resolveClass(outerClassJavaElement);
            InnerScope innerScope;
            if (outerResolved != null) {
                innerScope = outerResolved.getInnerClassesScope();
            } else {
                innerScope = null;
            }
            Classifier classifier;
            if (innerScope != null) {
                classifier = innerScope.getClassifier(SimpleName.identifier(klass.getSimpleName()),
                        LookupLocation.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            // A classifier that is not a ResolvedClass also yields null, because result is still
            // null on this path.
            return classifier instanceof ResolvedClass ? (ResolvedClass) classifier : result;
        }
        FragmentProvider emptyScope = (FragmentProvider) this.second;
        QualifiedName parentName = javaElement.parent();
        ParamChecks.checkNotNullExpressionValue(parentName, "fqName.parent()");
        // Only the first fragment returned for the package is consulted.
        LazyPackageFragment fragment = (LazyPackageFragment) RootPaths.firstOrNull(emptyScope.getFragments(parentName));
        if (fragment != null) {
            PackageScope javaScope = fragment.scope.javaScope;
            javaScope.getClass();
            result = javaScope.findClassifierByJavaClass(SimpleName.identifier(klass.getSimpleName()), fqName);
        }
        return result;
    }

    @Override
    public final void onSuccess(Object update) {
        int currentKind = this.kind;
        boolean valid = true;
        switch (currentKind) {
            case 3: {
                Void voidR = (Void) update;
                return;
            }
            case 4: {
                ConfigUpdate remoteConfig = (ConfigUpdate) update;
                synchronized (((RequestTracker) this.first).lock) {
                    remoteConfig.getClass();
                    HashSet set = new HashSet<>();
                    RequestTracker tracker = (RequestTracker) this.first;
                    try {
                        set.add(tracker);
                    } catch (Throwable e) {
                        throw e;
                    }
                    ((RequestTracker) this.first).count++;
                    androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(this.second);
                    throw null;
                }
            }
            default: {
                StateChecks.checkState("Unexpected result from SurfaceRequest. Surface was provided twice.",
                        ((SurfaceResult) update).resultCode == 3 ? false : valid);
                ((SurfaceTexture) this.second).release();
                SurfaceState cav = ((PreviewSurfaceOwner) this.first).state;
                if (cav.pendingSurface != null) {
                    cav.pendingSurface = null;
                }
                return;
            }
        }
    }

    /**
     * Builds the additive inverse mod 929; taking the remainder keeps 0 as 0 instead of 929, and 5
     * becomes 924.
     */
    public final ModulusPoly negative() {
        int size = ((int[]) this.first).length;
        int[] iArr = new int[size];
        for (int i = 0; i < size; i++) {
            ((ModularField) this.second).getClass();
            iArr[i] = (929 - ((int[]) this.first)[i]) % 929;
        }
        return new ModulusPoly((ModularField) this.second, iArr);
    }

    /**
     * Adds one pointer's hit path to the tree. While existing children match, each matched node is
     * marked in and gains the pointer id. After the first miss, every remaining node starts a new
     * chain. For example, with root, A, B already present, the path [A, C, D] reuses A and appends
     * C and then D beneath it.
     */
    public final void addHitPath(long timeMillis, NodeList pointerInputNodes) {
        ParamChecks.checkNotNullParameter(pointerInputNodes, "pointerInputNodes");
        NodeParent parent = (NodeParent) this.first;
        int count = pointerInputNodes.size;
        boolean merging = true;
        for (int i2 = 0; i2 < count; i2++) {
            ModifierNode id = (ModifierNode) pointerInputNodes.get(i2);
            if (merging) {
                ObjectVector children = parent.children;
                int childCount = children.size;
                Object match;
                // Linear scan of the current parent's children for one wrapping the same modifier
                // node; match becomes null if none does.
                search: {
                    if (childCount > 0) {
                        Object[] objArr = children.content;
                        int objsCount = 0;
                        do {
                            match = objArr[objsCount];
                            if (ParamChecks.areEqual(((Node) match).modifierNode, id)) {
                                break search;
                            }
                        } while (++objsCount < childCount);
                    }
                    match = null;
                }
                Node node = (Node) match;
                if (node != null) {
                    node.isIn = true;
                    PointerId pointerId = new PointerId(timeMillis);
                    ObjectVector pointerIds = node.pointerIds;
                    // The contains check keeps a node from listing the same pointer id twice, as
                    // judged by PointerId equality.
                    if (!pointerIds.contains(pointerId)) {
                        pointerIds.add(new PointerId(timeMillis));
                    }
                    parent = node;
                    continue;
                }
                // Once a level has no match, later levels are new nodes with no other children, so
                // searching them is skipped.
                merging = false;
            }
            Node pr = new Node(id);
            PointerId pointerEvent = new PointerId(timeMillis);
            pr.pointerIds.add(pointerEvent);
            parent.children.add(pr);
            parent = pr;
        }
    }

    @Override
    public final Object convert(Object obj) {
        Body type = (Body) obj;
        JsonConfig adapter = (JsonConfig) this.second;
        BomAwareReader writer = type.reader;
        if (writer == null) {
            ContentType contentType = type.contentType();
            Charset forName = contentType == null ? null : contentType.charset(DefaultCharsets.DEFAULT);
            if (forName == null) {
                forName = DefaultCharsets.DEFAULT;
            }
            writer = new BomAwareReader(type.source(), forName);
            type.reader = writer;
        }
        adapter.getClass();
        JsonTokenReader av = new JsonTokenReader(writer);
        av.lenient = adapter.lenient;
        Object result;
        try {
            result = ((ValueAdapter) this.first).read(av);
            // 10 marks the end of the document
            if (av.peek() != 10) {
                throw new JsonFormatException("JSON document was not fully consumed.");
            }
        } finally {
            type.close();
        }
        return result;
    }

    /**
     * Checks only the first coefficient; this works because normalization leaves a leading zero
     * only in the zero polynomial.
     */
    public final boolean isZero() {
        return ((int[]) this.first)[0] == 0;
    }

    /**
     * Subtracts by adding the negation. Both operands must share a field, and subtracting zero
     * returns this same instance.
     */
    public final ModulusPoly subtract(ModulusPoly other) {
        if (!((ModularField) this.second).equals((ModularField) other.second)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (other.isZero()) {
            return this;
        }
        return addPoly(other.negative());
    }

    /**
     * Kind 19 keeps parallel lists: values go into second and names into first, so equal indexes
     * belong together.
     */
    public final void addPair(String str, int[] values) {
        ((List) this.second).add(values);
        ((List) this.first).add(str);
    }

    /**
     * Runs under the lock on this and filters registry entries by a single state read once from
     * the ordinal table, so every entry is tested the same way. State 1 keeps all entries, 2 keeps
     * active ones, 3 keeps inactive ones, 4 and 5 keep none, and any other state throws
     * StateException. The result is an unmodifiable snapshot.
     */
    public final List collectEntries() throws StateException {
        List list;
        synchronized (this) {
            ArrayList arrayList = new ArrayList<>();
            for (SessionEntry entry : (ArrayList<SessionEntry>) ((SessionRegistry) this.second).getEntries()) {
                switch (SessionStateMap.ordinals[0]) {
                    case 1:
                        break;
                    case 2:
                        if (entry.isActive()) {
                            break;
                        }
                        continue;
                    case 3:
                        if (!entry.isActive()) {
                            break;
                        }
                        continue;
                    case 4:
                        androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(((HashMap) this.first).get(entry));
                        continue;
                    case 5:
                        androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(((HashMap) this.first).get(entry));
                        continue;
                    default:
                        throw new StateException("Unknown state: "
                                + androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI(1));
                }
                arrayList.add(entry);
            }
            list = Collections.unmodifiableList(arrayList);
        }
        return list;
    }

    /**
     * Multiplies by convolution: each pair of coefficients adds to the cell at the sum of their
     * indexes, and the result has length a plus b minus 1. For example, [1,1] times [1,2] gives
     * [1,3,2], which is x^2+3x+2. A zero operand returns the field's zero.
     */
    public final ModulusPoly multiplyPoly(ModulusPoly other) {
        if (!((ModularField) this.second).equals((ModularField) other.second)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero() || other.isZero()) {
            return ((ModularField) this.second).zero;
        } else {
            int[] aCoefficients = (int[]) this.first;
            int aLength = aCoefficients.length;
            int[] bCoefficients = (int[]) other.first;
            int bLength = bCoefficients.length;
            int[] product = new int[((aLength + bLength) - 1)];
            for (int i = 0; i < aLength; i++) {
                int aCoeff = aCoefficients[i];
                for (int j = 0; j < bLength; j++) {
                    int i2 = i + j;
                    ModularField field = (ModularField) this.second;
                    int i3 = product[i2];
                    int i4 = field.multiply(aCoeff, bCoefficients[j]) + i3;
                    field.getClass();
                    product[i2] = i4 % 929;
                }
            }
            return new ModulusPoly((ModularField) this.second, product);
        }
    }

    /**
     * Kind 12 records entries as key=value for toString; addEntry(5, "id") adds "id=5".
     */
    public final void addEntry(Object obj, String str) {
        ((List) this.second).add(str + "=" + obj);
    }

    /**
     * Sends the request through the wrapped session, using the holder's handler and a wrapper that
     * combines the executor and callback. Any throwable, including the checked
     * CameraAccessException, is rethrown unchanged through rethrow$, so no throws clause is
     * needed.
     */
    public int setRepeatingRequest(CaptureRequest captureRequest, Executor executor, CameraCaptureSession.CaptureCallback captureCallback) {
        try {
            CaptureCallbackWrapper v1_2 = new CaptureCallbackWrapper(executor, captureCallback);
            CameraHandlerHolder a2_2 = (CameraHandlerHolder) this.first;
            return ((CameraCaptureSession) this.second).setRepeatingRequest(captureRequest, v1_2, a2_2.handler);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns false without dispatching if building the cache reports no change. Otherwise it runs
     * the main pass, then the final pass, which is evaluated first in the or expression and so
     * always runs, and returns true if either pass reports true.
     */
    public final boolean dispatchChanges(PointerEventBatch x2_2, boolean z) {
        NodeParent root = (NodeParent) this.first;
        Map changes = (Map) x2_2.changes;
        boolean changed = root.buildCache(changes, (Coordinates) this.second, x2_2, z);
        boolean noHit = false;
        if (!changed) {
            return false;
        }
        boolean infiniteAnimationsQueue = ((NodeParent) this.first).dispatchMainEventPass(changes, (Coordinates) this.second, x2_2, z);
        return ((NodeParent) this.first).dispatchFinalEventPass(x2_2) || infiniteAnimationsQueue ? true : noHit;
    }

    /**
     * Reads a key from the first file the filter accepts in the files directory. It checks the
     * two-short header, skips one UTF string and returns the next. It returns null when there is
     * no directory or file, when the header does not match, or when reading fails.
     */
    public final String readStoredKey() {
        File filesDir = AppContextHolder.context.getFilesDir();
        String key = null;
        if (filesDir == null) {
            return null;
        }
        String[] names = filesDir.list(new StoredFileFilter(this, 2));
        if (names != null && names.length != 0) {
            String name = names[0];
            File fileStreamPath = AppContextHolder.context.getFileStreamPath(name);
            if (fileStreamPath != null && fileStreamPath.exists()) {
                DataInputStream stream = null;
                try {
                    stream = new DataInputStream(new FileInputStream(fileStreamPath));
                    // file header: magic number, then format version
                    if (46586 == stream.readUnsignedShort() && 2 == stream.readUnsignedShort()) {
                        stream.readUTF();
                        key = stream.readUTF();
                    }
                } catch (Throwable e) {
                    try {
                        Log.getStackTraceString(e);
                    } catch (Throwable e1) {
                        androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(stream);
                        throw e1;
                    }
                }
                androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(stream);
                return key;
            }
        }
        return null;
    }

    /**
     * Like setRepeatingRequest, but submits a burst of requests and lets CameraAccessException
     * propagate as declared.
     */
    public int captureBurstRequests(ArrayList arrayList, Executor executor, BurstCaptureCallback o_2)
            throws CameraAccessException {
        CaptureCallbackWrapper v1_2 = new CaptureCallbackWrapper(executor, o_2);
        CameraHandlerHolder a2_2 = (CameraHandlerHolder) this.first;
        return ((CameraCaptureSession) this.second).captureBurst(arrayList, v1_2, a2_2.handler);
    }

    /**
     * Adds by aligning the lowest-degree ends. The extra high coefficients of the longer array are
     * copied, and the overlapping ones are summed mod 929. For example, [1,2,3] plus [4,5] gives
     * [1,6,8]. A zero operand returns the other instance itself.
     */
    public final ModulusPoly addPoly(ModulusPoly other) {
        if (!((ModularField) this.second).equals((ModularField) other.second)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] smallerCoefficients = (int[]) this.first;
            int[] largerCoefficients = (int[]) other.first;
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }
            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < largerCoefficients.length; i++) {
                int f = smallerCoefficients[i - lengthDiff] + largerCoefficients[i];
                ((ModularField) this.second).getClass();
                sumDiff[i] = f % 929;
            }
            // The constructor strips any leading zeros the sum creates; [1,2] plus [928,0] gives
            // [0,2], which is stored as [2].
            return new ModulusPoly((ModularField) this.second, sumDiff);
        }
    }

    /**
     * Scalar 0 returns the field's zero, and 1 returns this same instance; any other scalar
     * multiplies each coefficient in the field.
     */
    public final ModulusPoly multiplyByScalar(int scalar) {
        if (scalar == 0) {
            return ((ModularField) this.second).zero;
        } else if (scalar == 1) {
            return this;
        } else {
            int size = ((int[]) this.first).length;
            int[] product = new int[size];
            for (int i = 0; i < size; i++) {
                product[i] = ((ModularField) this.second).multiply(((int[]) this.first)[i], scalar);
            }
            return new ModulusPoly((ModularField) this.second, product);
        }
    }

    @Override
    public final Object construct() {
        if (this.second instanceof ParameterizedType) {
            Type type = ((ParameterizedType) this.second).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Invalid EnumSet type: ");
            sb2.append(this.second.toString());
            throw new JsonFormatException(sb2.toString());
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("Invalid EnumSet type: ");
        sb3.append(this.second.toString());
        throw new JsonFormatException(sb3.toString());
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.kind) {
            case 3:
                ((ClosableHandle) this.second).close();
                return;
            case 4:
                synchronized (((RequestTracker) this.first).lock) {
                    if (th instanceof CancellationException) {
                        ((RequestTracker) this.first).getClass();
                        RequestTracker remoteConfigComponent = (RequestTracker) this.first;
                        remoteConfigComponent.getClass();
                        synchronized (remoteConfigComponent.lock) {
                            if (remoteConfigComponent.count < remoteConfigComponent.maxCount) {
                                androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(remoteConfigComponent.queue.poll());
                            }
                        }
                        return;
                    }
                    androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(this.second);
                    FetchHandler remoteConfigFetchHandler = FetchHandlers.DEFAULT;
                    if (!(th instanceof ClientException) && th instanceof ServerException) {
                        int httpStatus = ((ServerException) th).httpStatus;
                    }
                    if (th != null) {
                        th.getMessage();
                    }
                    throw null;
                }
            default:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 12: {
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.first.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.second).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.second).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            case 20: {
                // The capacity of degree times 8 is only a starting size, since the builder grows
                // as needed.
                StringBuilder result = new StringBuilder(degree() * 8);
                for (int degree = degree(); degree >= 0; degree--) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ");
                            coefficient = -coefficient;
                        } else if (result.length() > 0) {
                            result.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient);
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x');
                            } else {
                                result.append("x^");
                                result.append(degree);
                            }
                        }
                    }
                }
                return result.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Because of erasure, the cast to T is unchecked and does nothing at runtime, so a checked
     * exception escapes without being declared. The RuntimeException return type lets callers
     * write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
