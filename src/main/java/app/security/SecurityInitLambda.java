/*
 * Bundles many one-argument callbacks into one Function1 class, and the int value of each instance
 * picks, in invoke, which body runs. The constants are named loosely, so go by their values.
 * Values 0 to 4 filter, pass through, encode an argument, or set a remote config field. Values 5
 * to 10 go through defineModule to register dependency definitions on a ModuleBuilder, and 11 and
 * 12 go through updateState to return an altered copy of a CardReaderState. Value 13 reacts to a
 * security check result, and any other value formats a number as hex. The only state is the final
 * value, so each shared constant can be called any number of times.
 */
package app.security;

import com.telbetra.security.model.APMSecurityItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import app.card.CardService;
import app.cardreader.CardReaderState;
import app.cardreader.CardReaderStatus;
import app.liveness.PinCodeViewModel;
import app.liveness.QRCodeViewModel;
import app.codes.ResultViewModel;
import app.codes.ScanViewModel;
import app.collections.RootPaths;
import app.config.ConfigProvider;
import app.context.Builder;
import app.core.KClassRef;
import app.data.DataRepository;
import app.definition.Definition;
import app.definition.Kind;
import app.device.DeviceInfoProvider;
import app.di.NetworkModule;
import app.instance.FactoryRegistration;
import app.instance.Registration;
import app.instance.SingleRegistration;
import kotlin.jvm.functions.Function1;
import app.lang.Intrinsics;
import app.liveness.LivenessContract;
import app.liveness.LivenessViewModel;
import app.logsync.TextCodec;
import app.modules.ModuleBuilder;
import app.reader.ReaderController;
import app.reflect.PackageHelper;
import app.remoteconfig.Config;
import app.runtime.FunctionBase;
import app.runtime.TypeRef;
import app.scope.Qualifier;
import app.session.SessionManager;
import app.storage.StorageRepository;
import app.text.StringUtils;
import app.types.TypeCodec;

public final class SecurityInitLambda extends FunctionBase implements Function1 {
    /**
     * Each constant's number selects its branch in invoke, defineModule or updateState. For
     * example, Idle (7) registers device, session, config and reader bindings, and ModuleNine (14)
     * formats hex. No constant carries the value 2.
     */
    public static final SecurityInitLambda FailedState = new SecurityInitLambda(0);
    public static final SecurityInitLambda LoadingState = new SecurityInitLambda(1);
    public static final SecurityInitLambda LoadedState = new SecurityInitLambda(3);
    public static final SecurityInitLambda ModuleOne = new SecurityInitLambda(4);
    public static final SecurityInitLambda ModuleTwo = new SecurityInitLambda(5);
    public static final SecurityInitLambda ModuleThree = new SecurityInitLambda(6);
    public static final SecurityInitLambda Idle = new SecurityInitLambda(7);
    public static final SecurityInitLambda Done = new SecurityInitLambda(8);
    public static final SecurityInitLambda ModuleFour = new SecurityInitLambda(9);
    public static final SecurityInitLambda ModuleFive = new SecurityInitLambda(10);
    public static final SecurityInitLambda ModuleSix = new SecurityInitLambda(11);
    public static final SecurityInitLambda ModuleSeven = new SecurityInitLambda(12);
    public static final SecurityInitLambda ModuleEight = new SecurityInitLambda(13);
    public static final SecurityInitLambda ModuleNine = new SecurityInitLambda(14);

    /**
     * Read by all three switch statements. It never changes after construction, so a given
     * instance always takes the same branch.
     */
    public final int value;

    public SecurityInitLambda(int i) {
        super(1);
        this.value = i;
    }

    // Each instance runs the lambda selected by its value.
    @Override
    public final Object invoke(Object obj) {
        try {
            // Shared unit-style result returned by the branches that act only for their side
            // effect (4 to 10 and 13).
            KClassRef kClassRef = KClassRef.Unit;
            switch (this.value) {
                case 0:
                    // Keeps the element only when it is a SecurityElement.
                    Builder builder = (Builder) obj;
                    // The cast to Builder runs first, so an argument that is not a Builder throws
                    // ClassCastException, which is rethrown below. A null argument passes the
                    // cast, fails instanceof and yields null.
                    return builder instanceof SecurityElement ? (SecurityElement) builder : null;
                case 1:
                    return obj;
                // Reachable only through a directly constructed instance with value 2. It swallows
                // the throwable and returns null.
                case 2:
                    obj = (Throwable) obj;
                    return null;
                case 3:
                    PackageHelper type = (PackageHelper) obj;
                    // A null argument fails here with the parameter name "it" before encoding is
                    // attempted.
                    Intrinsics.checkNotNullParameter(type, "it");
                    return TypeCodec.encode(type);
                case 4:
                    Config config = (Config) obj;
                    Intrinsics.checkNotNullParameter(config, "$this$remoteConfigSettings");
                    // Runs against the receiver that the remote config settings builder passes in,
                    // setting its minimum fetch interval to 60.
                    config.minimumFetchInterval = 60;
                    return kClassRef;
                case 5:
                    // Values 5 through 10 share this path. defineModule then switches on the same
                    // value to choose which definitions to register.
                    defineModule((ModuleBuilder) obj);
                    return kClassRef;
                case 6:
                    defineModule((ModuleBuilder) obj);
                    return kClassRef;
                case 7:
                    defineModule((ModuleBuilder) obj);
                    return kClassRef;
                case 8:
                    defineModule((ModuleBuilder) obj);
                    return kClassRef;
                case 9:
                    defineModule((ModuleBuilder) obj);
                    return kClassRef;
                case 10:
                    defineModule((ModuleBuilder) obj);
                    return kClassRef;
                case 11:
                    // Values 11 and 12 both delegate to updateState, which chooses the field to
                    // change by value.
                    return updateState((CardReaderState) obj);
                case 12:
                    return updateState((CardReaderState) obj);
                case 13:
                    APMSecurityItem aPMSecurityItem = (APMSecurityItem) obj;
                    Intrinsics.checkNotNullParameter(aPMSecurityItem, "result");
                    // Any detection result other than NO_DETECTION triggers the reflective call
                    // below. NO_DETECTION just returns the unit marker.
                    if (aPMSecurityItem != APMSecurityItem.NO_DETECTION) {
                        int[] data = {90, 88, 104, 112, 100, 65, 61, 61};
                        // Turns the int codes into characters one at a time. The loop bound
                        // matches the array length of 8.
                        ArrayList result = new ArrayList(8);
                        for (int i = 0; i < 8; i++) {
                            result.add(Character.valueOf((char) data[i]));
                        }
                        // Joins the characters with an empty separator, decodes the result with
                        // TextCodec, and looks up a static method of System by that name that
                        // takes one int.
                        Method declaredMethod = System.class.getDeclaredMethod(TextCodec.decode(RootPaths.join(result, "", null, null, null, 62)), int.class);
                        Object[] args = {0};
                        // Calls the static method with the single argument 0. The receiver is
                        // ignored for static methods, and any reflective exception reaches the
                        // catch below.
                        declaredMethod.invoke(System.class, args);
                    }
                    return kClassRef;
                default:
                    // The number is narrowed to a byte, so only its low 8 bits count. For example,
                    // 255 becomes -1 and formats as "ff", and 10 formats as "0a".
                    Object[] objArr = {((Number) obj).byteValue()};
                    // %02x pads to two lowercase hex digits. A Byte is formatted by its
                    // two's-complement bits, so the output is always exactly two characters.
                    String format = String.format("%02x", Arrays.copyOf(objArr, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                    return format;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the reflective branch, and cast failures, leave invoke
            // unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the original throwable is thrown as-is even
        // though invoke declares no checked exceptions.
        throw (T) thrown;
    }

    /**
     * Registers this value's definitions on the receiver module. Singletons are added to
     * registrations only when the module is root, and factories are registered by name only. Value
     * 10 and any value not listed take the default branch.
     */
    public final void defineModule(ModuleBuilder $this$module) {
switch (this.value) {
            case 5:
                Intrinsics.checkNotNullParameter($this$module, "$this$module");
                NetworkModule aPI = NetworkModule.ID_6;
                // A singleton definition in the root qualifier that builds Reader instances
                // through NetworkModule.ID_6.
                Definition aPIModule = new Definition(Qualifier.Root, TypeRef.of(usb.reader.Reader.class), aPI, Kind.Singleton);
                String typeQualifier = StringUtils.makeName(aPIModule.name, null, Qualifier.Root);
                Registration reusableFactory = new SingleRegistration(aPIModule);
                // The false flag is used for primary names. Secondary type bindings further down
                // pass true instead.
                $this$module.register(typeQualifier, reusableFactory, false);
                if ($this$module.isRoot) {
                    $this$module.registrations.add(reusableFactory);
                }
                PackageHelper packageHelper = TypeRef.of(usb.reader.Reader.class);
                Intrinsics.checkNotNullParameter(packageHelper, "clazz");
                // Appends the extra type to the definition's secondary list, then registers the
                // same registration object under a name derived from that type. A lookup by either
                // name therefore reaches one shared instance.
                reusableFactory.definition.secondary = RootPaths.plus(reusableFactory.definition.secondary, packageHelper);
                $this$module.register(StringUtils.makeName(packageHelper, reusableFactory.definition.qualifier, reusableFactory.definition.scope), reusableFactory, true);
                break;
            case 6:
                Intrinsics.checkNotNullParameter($this$module, "$this$module");
                NetworkModule module0 = NetworkModule.ID_0;
                // Factory definitions, unlike singletons, are never added to registrations, even
                // when the module is root.
                Definition proxyFactory = new Definition(Qualifier.Root, TypeRef.of(DataRepository.class), module0, Kind.Factory);
                $this$module.register(StringUtils.makeName(proxyFactory.name, null, Qualifier.Root), new FactoryRegistration(proxyFactory), false);
                NetworkModule selfSigned = NetworkModule.ID_5;
                Definition multiSet = new Definition(Qualifier.Root, TypeRef.of(StorageRepository.class), selfSigned, Kind.Factory);
                $this$module.register(StringUtils.makeName(multiSet.name, null, Qualifier.Root), new FactoryRegistration(multiSet), false);
                break;
            case 7:
                Intrinsics.checkNotNullParameter($this$module, "$this$module");
                NetworkModule module0a = NetworkModule.ID_10;
                Definition single = new Definition(Qualifier.Root, TypeRef.of(DeviceInfoProvider.class), module0a, Kind.Factory);
                $this$module.register(StringUtils.makeName(single.name, null, Qualifier.Root), new FactoryRegistration(single), false);
                NetworkModule callback = NetworkModule.SESSION_MANAGER;
                Definition globalCallback = new Definition(Qualifier.Root, TypeRef.of(SessionManager.class), callback, Kind.Factory);
                $this$module.register(StringUtils.makeName(globalCallback.name, null, Qualifier.Root), new FactoryRegistration(globalCallback), false);
                NetworkModule value0 = NetworkModule.CONFIG_PROVIDER;
                Definition multiple = new Definition(Qualifier.Root, TypeRef.of(ConfigProvider.class), value0, Kind.Factory);
                $this$module.register(StringUtils.makeName(multiple.name, null, Qualifier.Root), new FactoryRegistration(multiple), false);
                NetworkModule stub = NetworkModule.READER_CONTROLLER;
                // The one singleton in this branch, so it is the only one that the isRoot check
                // can add to registrations.
                Definition read = new Definition(Qualifier.Root, TypeRef.of(ReaderController.class), stub, Kind.Singleton);
                String connect = StringUtils.makeName(read.name, null, Qualifier.Root);
                SingleRegistration apdu = new SingleRegistration(read);
                $this$module.register(connect, apdu, false);
                if ($this$module.isRoot) {
                    $this$module.registrations.add(apdu);
                                    }
                break;
            case 8:
                Intrinsics.checkNotNullParameter($this$module, "$this$module");
                NetworkModule readResponse = NetworkModule.LIVENESS_VIEW_MODEL;
                Definition card = new Definition(Qualifier.Root, TypeRef.of(LivenessViewModel.class), readResponse, Kind.Singleton);
                String errorResponse = StringUtils.makeName(card.name, null, Qualifier.Root);
                Registration v1 = new SingleRegistration(card);
                $this$module.register(errorResponse, v1, false);
                if ($this$module.isRoot) {
                    $this$module.registrations.add(v1);
                                    }
                // LivenessViewModel is also exposed as LivenessContract, registered under its own
                // name but backed by the same singleton registration.
                PackageHelper typeRef = TypeRef.of(LivenessContract.class);
                Intrinsics.checkNotNullParameter(typeRef, "clazz");
                v1.definition.secondary = RootPaths.plus(v1.definition.secondary, typeRef);
                $this$module.register(StringUtils.makeName(typeRef, v1.definition.qualifier, v1.definition.scope), v1, true);
                break;
            case 9:
                Intrinsics.checkNotNullParameter($this$module, "$this$module");
                NetworkModule mac = NetworkModule.CARD_SERVICE;
                // A single singleton binding, with no secondary type added.
                Definition cardAuthentication = new Definition(Qualifier.Root, TypeRef.of(CardService.class), mac, Kind.Singleton);
                String override = StringUtils.makeName(cardAuthentication.name, null, Qualifier.Root);
                SingleRegistration v2 = new SingleRegistration(cardAuthentication);
                $this$module.register(override, v2, false);
                if ($this$module.isRoot) {
                    $this$module.registrations.add(v2);
                                    }
                break;
            default:
                Intrinsics.checkNotNullParameter($this$module, "$this$module");
                // Registers four view model factories, one per screen type, all in the root
                // qualifier.
                NetworkModule session = NetworkModule.QR_CODE_VIEW_MODEL;
                Definition remoteSecurity = new Definition(Qualifier.Root, TypeRef.of(QRCodeViewModel.class), session, Kind.Factory);
                $this$module.register(StringUtils.makeName(remoteSecurity.name, null, Qualifier.Root), new FactoryRegistration(remoteSecurity), false);
                NetworkModule installedApp = NetworkModule.SCAN_VIEW_MODEL;
                Definition result = new Definition(Qualifier.Root, TypeRef.of(ScanViewModel.class), installedApp, Kind.Factory);
                $this$module.register(StringUtils.makeName(result.name, null, Qualifier.Root), new FactoryRegistration(result), false);
                NetworkModule ram = NetworkModule.RESULT_VIEW_MODEL;
                Definition db = new Definition(Qualifier.Root, TypeRef.of(ResultViewModel.class), ram, Kind.Factory);
                $this$module.register(StringUtils.makeName(db.name, null, Qualifier.Root), new FactoryRegistration(db), false);
                NetworkModule cache = NetworkModule.PIN_CODE_VIEW_MODEL;
                Definition cbcEncrypter = new Definition(Qualifier.Root, TypeRef.of(PinCodeViewModel.class), cache, Kind.Factory);
                $this$module.register(StringUtils.makeName(cbcEncrypter.name, null, Qualifier.Root), new FactoryRegistration(cbcEncrypter), false);
                break;
        }
}

    /**
     * Returns a new state and leaves the argument untouched. It follows Kotlin's copy default
     * mask, where each set bit keeps the original field and each clear bit takes the value passed
     * in.
     */
    public final CardReaderState updateState(CardReaderState $this$setState) {
switch (this.value) {
            case 11:
                Intrinsics.checkNotNullParameter($this$setState, "$this$setState");
                // Mask 62 is binary 111110, so only bit 0 is clear. The first field becomes false
                // and the other five are kept.
                return CardReaderState.copy$default($this$setState, false, null, null, null, null, null, 62);
            default:
                Intrinsics.checkNotNullParameter($this$setState, "$this$setState");
                // Mask 61 is binary 111101, so only bit 1 is clear. The status becomes Idle, and
                // the false in the first slot is ignored because bit 0 keeps the original value.
                return CardReaderState.copy$default($this$setState, false, CardReaderStatus.Idle, null, null, null, null, 61);
        }
}
}
