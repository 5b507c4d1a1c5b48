/*
 * Packs twenty two-argument functions into one class, and each instance runs the branch picked by
 * the integer it was built with. Indices 4 to 16 act as dependency definitions: each takes a Scope
 * and DefinitionParameters, pulls any inputs it needs from the scope with get, and builds one
 * object. Together they form a chain: Gson feeds the converter factory; the HTTP client, converter
 * and call adapter feed Retrofit; Retrofit feeds the ApiService proxy; the service feeds the
 * repository; and a VerificationRepository, plus a UsbReader in one case, feeds the view models.
 * Indices 0 to 3 take a ContextElement as their second argument, and the rest forward to the
 * composable overload of invoke.
 */
package app.di;

import app.codec.FontScope;
import app.codec.FontScopeHandle;

import android.content.Context;

import androidx.compose.foundation.ImageKt;

import app.adapter.CoroutineCallAdapterFactory;
import app.api.ApiService;
import app.network.AuthInterceptor;
import app.config.ApiConfigs;
import app.config.Configs;
import app.config.NetworkConfigs;
import app.converter.GsonConverterFactory;
import app.coroutines.ContextElement;
import app.errors.MissingContextException;
import kotlin.jvm.functions.Function2;
import app.gson.FieldNamingStrategy;
import app.gson.Gson;
import app.gson.LongSerializationPolicy;
import app.gson.Policies;
import app.gson.Transformer;
import app.gson.internal.Excluder;
import app.http.HttpClientBuilder;
import app.http.HttpUrl;
import app.http.HttpUrlBuilder;
import app.http.OkHttpClient;
import app.inject.Scope;
import app.definition.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import app.layout.ImageComposables;

import app.liveness.net.BuiltInConverters;
import app.liveness.net.CallAdapterFactory;
import app.liveness.net.CompletableFutureCallAdapterFactory;
import app.liveness.net.DefaultCallAdapterFactory;
import app.liveness.net.Platform;
import app.liveness.net.OptionalConverterFactory;
import app.liveness.net.ServiceMethodHandler;
import app.liveness.net.Retrofit;
import app.logging.HttpLoggingInterceptor;
import app.reader.UsbReader;
import app.reader.UsbReaderImpl;
import app.auth2.VerificationRepository;
import app.repository.VerificationRepositoryImpl;
import app.scale.Defaults;
import app.serialization.Json;
import app.color.AppThemeKt;
import app.ui.ScreenContents;
import app.ui.ThemeContents;
import app.util.Timeouts;
import app.liveness.CardReaderViewModel;
import app.liveness.LivenessViewModel;
import app.liveness.PinCodeViewModel;
import app.liveness.QRCodeViewModel;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.resources.StringUtils;

import th.co.landalio.dipchippoint.R;

import app.screen.PackageHelper;

/**
 * Dependency injection module providing network and repository components.
 *
 * Provides:
 * - OkHttpClient with auth and timeout configuration
 * - Retrofit instance configured for API communication
 * - Repositories and view models
 *
 * A few small composable lambdas share this class; the instance's index selects the body.
 */
public final class NetworkModule extends Lambda implements Function2 {

    /**
     * Dispatches on arity. Each branch casts its arguments to different types, so passing the
     * wrong pair raises ClassCastException at the casts rather than returning a value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is read once for the composable branches, which return it after drawing.
        Unit unit = Unit.INSTANCE;
        switch (this.arity) {
            case 0: {
                // Returns the first argument as an int plus one, boxed, so 3 becomes 4. The second
                // argument is still cast, so it must be a ContextElement or null.
                int intValue = ((Number) obj).intValue();
                ContextElement element = (ContextElement) obj2;
                return intValue + 1;
            }
            case 1: {
                ContextElement element = (ContextElement) obj2;
                // Returns the first argument unchanged, after checking that the second one casts
                // to ContextElement.
                return obj;
            }
            case 2: {
                // Hands the first argument to the helper and always returns null.
                androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(obj);
                ContextElement element = (ContextElement) obj2;
                return null;
            }
            case 3: {
                // Casts the first argument and returns that same object, so a value of any other
                // type fails here.
                kotlinx.coroutines.internal.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlIl state = (kotlinx.coroutines.internal.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlIl) obj;
                ContextElement element = (ContextElement) obj2;
                return state;
            }
            case 4: {
                Scope $this$single = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                Context context;
                // Any exception from resolving Context in the scope is rethrown as
                // MissingContextException, so callers see one error type whatever the lookup
                // failure was. The Context that is found goes straight into UsbReaderImpl.
                try {
                    context = (Context) $this$single.get(null, Reflection.getOrCreateKotlinClass(Context.class), null);
                } catch (Exception e) {
                    throw new MissingContextException();
                }
                return new UsbReaderImpl(context);
            }
            case 5: {
                Scope $this$factory = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it, "it");
                Json gSon = Configs.JSON;
                // Each call of this branch creates a new interceptor and returns it with its level
                // field set.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.level = 4;
                return loggingInterceptor;
            }
            case 6: {
                Scope $this$factory = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it, "it");
                // An HttpLoggingInterceptor must be resolvable from the scope before this runs,
                // and the null check below rejects a null result.
                HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) $this$factory.get(null, Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null);
                Json json = Configs.JSON;
                Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                // Only the auth interceptor is installed; all timeouts come from Timeouts
                HttpClientBuilder httpClient = new HttpClientBuilder();
                AuthInterceptor authInterceptor = new AuthInterceptor();
                httpClient.interceptors.add(authInterceptor);
                TimeUnit unit2 = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(unit2, "unit");
                // All three timeouts get the same value, Timeouts.toMillis applied to SECONDS. The
                // builder is then passed whole to the OkHttpClient constructor.
                httpClient.connectTimeout = Timeouts.toMillis(unit2);
                httpClient.readTimeout = Timeouts.toMillis(unit2);
                httpClient.writeTimeout = Timeouts.toMillis(unit2);
                return new OkHttpClient(httpClient);
            }
            case 7: {
                Scope $this$factory = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it, "it");
                Json json = NetworkConfigs.JSON;
                // Gson with default settings and no extra type adapters
                Excluder excluder = Excluder.DEFAULT;
                LongSerializationPolicy longSerializationPolicy = Policies.DEFAULT;
                FieldNamingStrategy fieldNamingStrategy = Transformer.IDENTITY;
                HashMap map = new HashMap<>();
                ArrayList factories = new ArrayList<>();
                ArrayList hierarchyFactories = new ArrayList<>();
                // Both factory lists are empty here, so the capacity works out to 0 + 0 + 3 = 3,
                // and the list handed to Gson stays empty.
                int size = factories.size();
                int capacity = hierarchyFactories.size() + size + 3;
                ArrayList allFactories = new ArrayList<>(capacity);
                allFactories.addAll(factories);
                // The plain factories are reversed first, then the reversed hierarchy factories
                // are appended. For example, [a, b] and [h1, h2] would give [b, a, h2, h1].
                Collections.reverse(allFactories);
                ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchy);
                allFactories.addAll(reversedHierarchy);
                // Gson gets the default excluder, the default long policy, identity field naming
                // and an empty type adapter map.
                return new Gson(excluder, fieldNamingStrategy, map, true, longSerializationPolicy, allFactories);
            }
            case 8: {
                Scope $this$factory = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it, "it");
                // Gson comes from the scope, where case 7 can supply one, and the converter
                // factory wraps that instance.
                Gson gson = (Gson) $this$factory.get(null, Reflection.getOrCreateKotlinClass(Gson.class), null);
                Json json = NetworkConfigs.JSON;
                Intrinsics.checkNotNullParameter(gson, "gSon");
                return new GsonConverterFactory(gson);
            }
            case 9: {
                Scope $this$factory = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it, "it");
                Json coroutineCallAdapterFactory = NetworkConfigs.JSON;
                // Returns a new adapter factory on each call and takes nothing from the scope.
                return new CoroutineCallAdapterFactory();
            }
            case 10: {
                Scope $this$single = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // Resolves the client, the converter factory and the call adapter factory from the
                // scope, in that order, and each is null-checked before Retrofit is assembled.
                OkHttpClient okHttpClient = (OkHttpClient) $this$single.get(null, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null);
                GsonConverterFactory gSonConverterFactory = (GsonConverterFactory) $this$single.get(null, Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null);
                CoroutineCallAdapterFactory coroutineCallAdapterFactory2 = (CoroutineCallAdapterFactory) $this$single.get(null, Reflection.getOrCreateKotlinClass(CoroutineCallAdapterFactory.class), null);
                Json json3 = NetworkConfigs.JSON;
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(gSonConverterFactory, "gSonConverterFactory");
                Intrinsics.checkNotNullParameter(coroutineCallAdapterFactory2, "coroutineCallAdapterFactory");
                // Builds the Retrofit instance: base URL, converters and call adapters
                Platform platform = Platform.PLATFORM;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                char[] hexDigits = HttpUrl.HEX_DIGITS;
                HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
                urlBuilder.parse(null, "https://portal.example");
                HttpUrl baseUrl = urlBuilder.build();
                List pathSegments = baseUrl.pathSegments;
                // The base URL is parsed and built first, then rejected with
                // IllegalArgumentException unless its last path segment is empty, which is the
                // trailing-slash rule the message states.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + baseUrl;
                    throw new IllegalArgumentException(message);
                }
                converterFactories.add(gSonConverterFactory);
                callAdapterFactories.add(coroutineCallAdapterFactory2);
                // The platform supplies the callback executor for the default adapter factory, and
                // that factory is always appended after the injected coroutine factory.
                Executor executor = platform.defaultCallbackExecutor();
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(executor);
                int java8Types = platform.hasJava8Types ? 1 : 0;
                // With Java 8 types the adapter list becomes [coroutine, CompletableFuture,
                // default]; without them it is [coroutine, default]. The injected factory stays
                // first either way.
                adapterFactories.addAll(java8Types != 0
                        ? Arrays.asList(new CallAdapterFactory[]{CompletableFutureCallAdapterFactory.INSTANCE,
                        defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
                // The converter order is built-ins, then the Gson factory, then the Optional
                // factory only when Java 8 types exist. That makes the capacity 1 + 1 + 1 = 3 in
                // that case and 2 otherwise.
                int capacity = converterFactories.size() + 1 + java8Types;
                ArrayList converters = new ArrayList<>(capacity);
                converters.add(new BuiltInConverters());
                converters.addAll(converterFactories);
                converters.addAll(java8Types != 0
                        ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                        : Collections.emptyList());
                // Both lists are wrapped as unmodifiable before they go to Retrofit, so nothing
                // can change its factories through these references.
                List unmodifiableConverters = Collections.unmodifiableList(converters);
                List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
                return new Retrofit(okHttpClient, baseUrl, unmodifiableConverters, unmodifiableAdapters, false);
            }
            case 11: {
                Scope $this$single = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // The repository depends only on the ApiService resolved from the scope, which
                // case 12 produces as a proxy.
                ApiService api = (ApiService) $this$single.get(null, Reflection.getOrCreateKotlinClass(ApiService.class), null);
                return new VerificationRepositoryImpl(api);
            }
            case 12: {
                Scope $this$single = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                Retrofit retrofit = (Retrofit) $this$single.get(null, Reflection.getOrCreateKotlinClass(Retrofit.class), null);
                Json json = ApiConfigs.JSON;
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // Creates the ApiService proxy after validating the interface
                if (!ApiService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // Walks ApiService and the interfaces it extends, breadth first through a deque,
                // and rejects any of them that declares type parameters. When the offender is a
                // superinterface, the message also names ApiService.
                ArrayDeque deque = new ArrayDeque<>(1);
                deque.add(ApiService.class);
                while (!deque.isEmpty()) {
                    Class candidate = (Class) deque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                        builder.append(candidate.getName());
                        if (candidate != ApiService.class) {
                            builder.append(" which is an interface of ");
                            builder.append(ApiService.class.getName());
                        }
                        String message = builder.toString();
                        throw new IllegalArgumentException(message);
                    }
                    // Superinterfaces are queued so the check reaches inherited declarations too,
                    // and the loop ends when the queue is empty.
                    Collections.addAll(deque, candidate.getInterfaces());
                }
                // With eager validation, each declared method is loaded now, except static ones
                // and, when the platform has Java 8 types, default ones. This moves method loading
                // to proxy creation instead of the first call.
                if (retrofit.validateEagerly) {
                    Platform platform = Platform.PLATFORM;
                    for (Method method : ApiService.class.getDeclaredMethods()) {
                        if (!(platform.hasJava8Types && method.isDefault())
                                && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.loadServiceMethod(method);
                        }
                    }
                }
                // Every call on the returned service goes through a ServiceMethodHandler bound to
                // this Retrofit.
                return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                        new Class[]{ApiService.class}, new ServiceMethodHandler(retrofit));
            }
            case 13: {
                Scope $this$viewModel = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // Each view model branch builds a new instance from what it resolves; this one
                // takes the VerificationRepository.
                VerificationRepository repository = (VerificationRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(VerificationRepository.class), null);
                return new LivenessViewModel(repository);
            }
            case 14: {
                Scope $this$viewModel = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // Needs nothing from the scope; the two parameters are only null-checked.
                return new QRCodeViewModel();
            }
            case 15: {
                Scope $this$viewModel = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                VerificationRepository repository = (VerificationRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(VerificationRepository.class), null);
                return new PinCodeViewModel(repository);
            }
            case 16: {
                Scope $this$viewModel = (Scope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                VerificationRepository repository = (VerificationRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(VerificationRepository.class), null);
                // The card reader view model needs both the repository and the USB reader, and
                // case 4 builds the reader from the Context.
                UsbReader usbReader = (UsbReader) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(UsbReader.class), null);
                return new CardReaderViewModel(repository, usbReader);
            }
            // Indices 17 and up unbox the second argument to int, run the composable overload and
            // return Unit. Any index outside 0 to 18 falls through to default, which takes the
            // same path.
            case 17:
                invoke((FontScope) obj, ((Number) obj2).intValue());
                return unit;
            case 18:
                invoke((FontScope) obj, ((Number) obj2).intValue());
                return unit;
            default:
                invoke((FontScope) obj, ((Number) obj2).intValue());
                return unit;
        }
    }

    /**
     * Draws one of three pieces of UI chosen by arity, and skips the body when the composer allows
     * it.
     */
    public final void invoke(FontScope $composer, int $changed) {
        switch (this.arity) {
            case 17:
                // Draws unless the change flags masked with 11 equal 2 and the composer reports
                // that it can skip; in that case it calls skip instead.
                if ((($changed & 11) ^ 2) != 0 || !((FontScopeHandle) $composer).canSkip()) {
                    // Paints a drawable resource using the content scale held in Defaults.IMAGE.
                    ImageComposables scalContentScale = Defaults.IMAGE;
                    ImageKt.Image(StringUtils.painterResource(R.drawable.landalio, $composer), null, null, null,
                            scalContentScale, 0.0f, null, $composer, 24632, 108);
                    return;
                }
                ((FontScopeHandle) $composer).skip();
                return;
            case 18:
                if ((($changed & 11) ^ 2) != 0 || !((FontScopeHandle) $composer).canSkip()) {
                    // Shows the screen composable with ScreenContents.content as its body.
                    PackageHelper.Screen(ScreenContents.content, null, null, $composer, 0, 6);
                    return;
                }
                ((FontScopeHandle) $composer).skip();
                return;
            default:
                // Follows the same skip rule as the other branches with the condition inverted: it
                // skips first, and otherwise applies the theme around ThemeContents.content.
                if ((($changed & 11) ^ 2) == 0 && ((FontScopeHandle) $composer).canSkip()) {
                    ((FontScopeHandle) $composer).skip();
                    return;
                }
                AppThemeKt.Theme(ThemeContents.content, $composer, 6);
                return;
        }
    }

    /**
     * super(2) gives the lambda two parameters, and the index stored here is what both invoke
     * methods switch on.
     */
    public NetworkModule(int i) {
        super(2);
        this.arity = i;
    }

    /**
     * There is one shared instance per index. Use the constant whose number matches the wanted
     * branch, since the index is the only thing that tells the instances apart.
     */
    public static final NetworkModule ID_0 = new NetworkModule(0);
    public static final NetworkModule ID_1 = new NetworkModule(1);
    public static final NetworkModule ID_2 = new NetworkModule(2);
    public static final NetworkModule ID_3 = new NetworkModule(3);
    public static final NetworkModule ID_4 = new NetworkModule(4);
    public static final NetworkModule ID_5 = new NetworkModule(5);
    public static final NetworkModule ID_6 = new NetworkModule(6);
    public static final NetworkModule ID_7 = new NetworkModule(7);
    public static final NetworkModule ID_8 = new NetworkModule(8);
    public static final NetworkModule ID_9 = new NetworkModule(9);
    public static final NetworkModule ID_10 = new NetworkModule(10);
    public static final NetworkModule ID_11 = new NetworkModule(11);
    public static final NetworkModule ID_12 = new NetworkModule(12);
    public static final NetworkModule ID_13 = new NetworkModule(13);
    public static final NetworkModule ID_14 = new NetworkModule(14);
    public static final NetworkModule ID_15 = new NetworkModule(15);
    public static final NetworkModule ID_16 = new NetworkModule(16);
    public static final NetworkModule ID_17 = new NetworkModule(17);
    public static final NetworkModule ID_18 = new NetworkModule(18);
    public static final NetworkModule ID_19 = new NetworkModule(19);
    /**
     * Set once at construction. Values 0 to 16 select a branch in the two-argument invoke, while
     * 17, 18 and any other value select a composable body.
     */
    public final int arity;
}
