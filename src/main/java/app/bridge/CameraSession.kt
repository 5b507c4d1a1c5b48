/*
 * CameraSession packs many unrelated helpers into one object that keeps all of its state in four
 * untyped slots, first to fourth. Each constructor fills the slots for one role, and the methods
 * for that role cast the slots back to the types that constructor stored. The roles are a fragment
 * store, an action-mode adapter, Java-to-Kotlin type translation, encrypted storage of
 * installation bytes, camera zoom and crop handling, object allocation without a constructor, and
 * module loading. Calling a method built for a different constructor than the one used fails with
 * a ClassCastException or a NullPointerException, so callers must keep each instance to a single
 * role.
 */
package app.bridge

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import androidx.emoji2.text.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlI
import androidx.emoji2.text.IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManagerViewModel
import androidx.fragment.app.FragmentStateManager
import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI
import app.analytics.Allocator
import app.analytics.BlockOptions
import app.analytics.CipherBox
import app.analytics.ConfigValue
import app.analytics.ListSerializer
import app.analytics.PropertyRegistry
import app.analytics.SizedBuffer
import app.analytics.StaticSupport
import app.annotationnames.NullabilityNames
import app.annotations.AnnotationDescriptorRef
import app.annotations.CompositeAnnotations
import app.appcore.AppContextHolder
import app.appcore.CancelledRequestException
import app.appcore.OperationCanceledError
import app.builders.ContextTask
import app.builtins.PrimitiveKind
import app.builtins.ReflectNames
import app.builtins.ReflectionTypes
import app.cameradata.CharacteristicsReader
import app.checks.Checks
import app.classmap.BuiltInsLookup
import app.codes.EnumCodes
import app.codes.Sender
import app.collection.ArrayKeyedMap
import app.collection.CompactLongMap
import app.collection.CompactSet
import app.collectionops.ArrayOps
import app.collectionops.CollectionSizes
import app.collectionops.IndexedItem
import app.collectionops.ListOps
import app.compat.CompatMenu
import app.compat.CompatMenuItemWrapper
import app.compat.CompatMenuWrapper
import app.compat.TextUtil
import app.concurrent.ResultCompleter
import app.defaults.NoOpInstance
import app.definitions.DefinitionFactory
import app.descriptors.ClassDescriptorRef
import app.descriptors.ClassLookupRequest
import app.descriptors.InstanceRegistry
import app.descriptors.MemoizedLookup
import app.descriptors.ModuleInfo
import app.descriptors.TypeParameterRef
import app.descriptorutil.DescriptorNames
import app.deserialized.DeserializedClass
import app.emojidata.EmojiMetadataList
import app.emojidata.FlatTable
import app.emptyannotations.AnnotationsHolder
import app.errors.ErrorKind
import app.errors.ErrorTypeRef
import app.errors.ErrorTypes
import app.filesys.FileTools
import app.functions.IndexedFunction
import app.inject.InstanceSource
import app.inject.ProvidedValue
import app.invoke.Nullary
import app.iterators.LazyIterator
import app.javatypes.JavaArray
import app.javatypes.JavaClassRef
import app.javatypes.JavaClassifierRef
import app.javatypes.JavaPrimitive
import app.javatypes.JavaTypeRef
import app.javatypes.JavaWildcardRef
import app.jvmtypes.JvmPrimitive
import app.keys.IndexedAction
import app.keys.KeyStoreHolder
import app.lazyjava.LazyAnnotations
import app.lazyjava.ParameterResolver
import app.lazyjava.ResolverComponents
import app.log.LogLevel
import app.lookup.LookupSource
import app.mapping.ClassMapping
import app.memberscopes.MemberScopeRef
import app.menu.CompatMenuItem
import app.modules.ModuleDefinition
import app.names.ClassIdentifier
import app.names.QualifiedName
import app.names.SimpleName
import app.pending.PendingResult
import app.propagation.FutureLinks
import app.protos.EnumEntryProto
import app.reflectalloc.FunctionBase
import app.reflectalloc.InputStreamCreator
import app.reflectalloc.StreamClassCreator
import app.reflectalloc.UnsafeCreator
import app.reflectalloc.UnsupportedCreator
import app.reflection.ListSupport
import app.reflectjava.ReflectArrayType
import app.reflectjava.ReflectClass
import app.reflectjava.ReflectClassifierType
import app.reflectjava.ReflectPrimitiveType
import app.reflectjava.ReflectTypeParameter
import app.reflectjava.ReflectWildcardType
import app.reports.CrashInfo
import app.reports.ReflectSupport
import app.requests.RequestOptionsBuilder
import app.runtime.RuntimeSupport
import app.scope.ScopeCloseTask
import app.scopes.ScopeRegistry
import app.solver.ObjectPool
import app.solver.SolverVariable
import usb.reader2.BlockFile
import app.storagemanager.LockedStorage
import app.storagemanager.MemoizedFunction
import app.storagemanager.MemoizedFunctionImpl
import app.storagemanager.NullableLazyValue
import app.storagemanager.StorageManagerRef
import app.tasks.TaskQueue
import app.thunks.IndexedThunk
import app.timeouts.TimeoutCallback
import app.timing.EagerTask
import app.typeattrs.ErasedBoundThunk
import app.typeattrs.Flexibility
import app.typeattrs.RawFlexibleType
import app.typeattrs.ResolverConstants
import app.typeattrs.TypeAttrs
import app.typenames.NameSupport
import app.types.AttributeSet
import app.types.BoundEraser
import app.types.LazyType
import app.types.ProjectionImpl
import app.types.Projections
import app.types.SimpleTypeModel
import app.types.TypeConstructorRef
import app.types.TypeModel
import app.types.TypeUsage
import app.types.UnwrappedType
import app.types.Variance
import app.verification.ValueSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.StringWriter
import java.lang.reflect.Type
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec

class CameraSession : ValueSource, Sender, ScopeCloseTask, Nullary, FunctionBase {
    /**
     * First of the four shared slots; its type depends on the constructor, e.g. the saved-state
     * map, the parameter resolver, the context, the crop rect or the instance registry.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot; holds, for example, the added-fragment list, the CipherBox, the pending
     * ResultCompleter, the cached JSON string or the declared Type used in error messages.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third slot; holds, for example, the BoundEraser, the menu-wrapper cache, the BlockFile
     * store, the pending crop rect or the logger used by loadModules.
     */
    @JvmField
    var third: Any? = null

    /**
     * Fourth slot; most roles keep their main collaborator here: the active fragment map, the
     * JavaContext, the ActionMode.Callback, the Allocator, the KeyStoreHolder or the
     * CharacteristicsReader.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Default layout: two empty lists, the Nullary default and the shared no-op instance.
     */
    constructor() {
        val noOp = NoOpInstance.INSTANCE
        first = ArrayList<Any?>()
        second = ArrayList<Any?>()
        third = Nullary.DEFAULT
        fourth = noOp
    }

    // The kind selects which set of collaborators this instance holds.
    constructor(kind: Int) {
        // Each kind value picks one slot layout, and any kind not tested here ends in the
        // innermost branch (three pools of 256 and an array of 32 solver variables). For example,
        // kind 6 builds the list and two HashMaps that addFragment, makeActive and setSavedState
        // expect, and kind 21 builds the registries that loadModules reads.
        if (kind != 4) {
            if (kind != 9) {
                if (kind != 11) {
                    if (kind != 6) {
                        if (kind != 7) {
                            if (kind != 20) {
                                if (kind != 21) {
                                    fourth = ObjectPool(256, 0)
                                    first = ObjectPool(256, 0)
                                    second = ObjectPool(256, 0)
                                    third = arrayOfNulls<SolverVariable>(32)
                                    return
                                }
                                // Kind 21 passes this object to each registry, so they can reach
                                // back to the logger kept in third, which loadModules relies on.
                                fourth = ScopeRegistry(this)
                                first = InstanceRegistry(this)
                                second = PropertyRegistry(this)
                                third = RuntimeSupport()
                                return
                            }
                            // Kind 20 keeps an 18-slot buffer and a LinkedHashMap, which keeps
                            // keys in insertion order.
                            fourth = SizedBuffer(18, 0)
                            first = LinkedHashMap<Any?, Any?>()
                            return
                        }
                        // Kind 7 uses a SparseArray keyed by int alongside a long-keyed map and
                        // two sets.
                        fourth = CompactSet()
                        first = SparseArray<Any?>()
                        second = CompactLongMap()
                        third = CompactSet()
                        return
                    }
                    // Kind 6 is the fragment-store layout: second is the added list, fourth maps
                    // each who string to its FragmentStateManager, and first maps who strings to
                    // saved Bundles.
                    second = ArrayList<Any?>()
                    fourth = HashMap<Any?, Any?>()
                    first = HashMap<Any?, Any?>()
                    return
                }
                // Kind 11 posts timeouts through a Handler on the main looper; the plain object in
                // fourth can only serve as a lock or identity token.
                fourth = Any()
                first = Handler(Looper.getMainLooper(), TimeoutCallback(this))
                return
            }
            // Kind 9 is the installation-storage layout: the store in third and the key holder in
            // fourth start as null and are filled in later by ensureInstallationStore and
            // getInstallationKey.
            fourth = null
            first = null
            third = null
            second = CipherBox(ListSerializer(4))
            return
        }
        // Kind 4 is the layout for dfs: third maps each node to its list of edges.
        fourth = ObjectPool(10, 1)
        third = ArrayKeyedMap()
        second = ArrayList<Any?>()
        first = HashSet<Any?>()
    }

    /**
     * Type-translation layout: the context goes in fourth and the type-parameter resolver in
     * first, and one projection computer is shared by second and by the BoundEraser in third, so
     * both see the same state.
     */
    constructor(c: JavaContext, typeParameterResolver: ParameterResolver) {
        fourth = c
        first = typeParameterResolver
        val projectionComputer = RuntimeSupport()
        second = projectionComputer
        third = BoundEraser(projectionComputer)
    }

    /**
     * Action-mode adapter layout: second caches mode wrappers in a list and third caches menu
     * wrappers per menu.
     */
    constructor(context: Context?, callback: ActionMode.Callback?) {
        first = context
        fourth = callback
        second = ArrayList<Any?>()
        third = ArrayKeyedMap()
    }

    /**
     * Builds a char table and a lookup structure from emoji metadata, with the typeface in third
     * and the metadata list in fourth.
     */
    constructor(typeface: Typeface?, metadataList: EmojiMetadataList?) {
        third = typeface
        fourth = metadataList
        second = IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI(1024)
        val table: FlatTable = fourth as EmojiMetadataList
        // Field slot 6 of the table holds a vector; an offset of 0 means the field is absent, so
        // the count becomes 0. Otherwise the int at the field is a relative jump to the vector
        // start, and the vector's length is stored there.
        val sizeOffset = table.offset(6)
        val charCount: Int
        if (sizeOffset != 0) {
            val vectorOffset = sizeOffset + table.position
            val vectorStart = table.buffer.getInt(vectorOffset) + vectorOffset
            charCount = table.buffer.getInt(vectorStart)
        } else {
            charCount = 0
        }
        // Two chars are reserved per entry because a codepoint outside the basic plane needs a
        // surrogate pair; for example, 3 entries give 6 chars and entry 1 is written from index 2.
        first = CharArray(charCount * 2)
        val table2: FlatTable = fourth as EmojiMetadataList
        // The length is read a second time through the same steps, so the loop visits exactly the
        // entries the char array was sized for.
        val sizeOffset2 = table2.offset(6)
        val count: Int
        if (sizeOffset2 != 0) {
            val vectorOffset = sizeOffset2 + table2.position
            val vectorStart = table2.buffer.getInt(vectorOffset) + vectorOffset
            count = table2.buffer.getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlI(this, index)
            val item: FlatTable = metadata.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI()
            // Field slot 4 of each item holds its codepoint; when that field is absent, codepoint
            // 0 is written.
            val codepointOffset = item.offset(4)
            Character.toChars(
                if (codepointOffset != 0) item.buffer.getInt(codepointOffset + item.position) else 0,
                first as CharArray,
                index * 2
            )
            // This check throws with the message shown unless the value is positive, so the add
            // below never receives a negative end index.
            Checks.checkArgument(
                "invalid metadata codepoint length",
                app.iterator.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI() > 0
            )
            (second as IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI)
                .IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(
                    metadata, 0,
                    app.iterator.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI() - 1
                )
        }
    }

    constructor(characteristics: CharacteristicsReader?) {
        first = null
        third = null
        fourth = characteristics
    }

    constructor(fourthValue: Any?, firstValue: Any?, secondValue: Any?, thirdValue: Any?) {
        fourth = fourthValue
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    constructor(thirdValue: Any?, fourthValue: Any?, firstValue: Any?, name: String?) {
        third = thirdValue
        fourth = fourthValue
        first = firstValue
        second = name
    }

    constructor(crash: CrashInfo) {
        fourth = UUID.randomUUID()
        first = crash.thread as Thread?
        second = crash.throwable as Throwable?
        third = crash.timestamp as Date?
    }

    /**
     * Gets ready to create instances of rawType without running a constructor; the store, class
     * and declared type go in third, first and second, and construct uses them later.
     */
    constructor(store: BlockFile?, rawType: Class<*>?, type: Type?) {
        third = store
        first = rawType
        second = type
        // Tries each way of creating an instance without calling a constructor in turn.
        var allocator: Allocator
        // First tries the allocateInstance method of the runtime's internal Unsafe object, which
        // it gets by reflection from its private static field.
        try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val declaredField = unsafeClass.getDeclaredField("theUnsafe")
            declaredField.isAccessible = true
            val unsafe = declaredField.get(null)
            val method = unsafeClass.getMethod("allocateInstance", Class::class.java)
            allocator = UnsafeCreator(method, unsafe)
        } catch (e: Exception) {
            // Otherwise uses the hidden newInstance of ObjectStreamClass, passing the constructor
            // id looked up for Object.
            try {
                val declaredMethod = ObjectStreamClass::class.java
                    .getDeclaredMethod("getConstructorId", Class::class.java)
                declaredMethod.isAccessible = true
                val intValue = declaredMethod.invoke(null, Any::class.java) as Int
                val newInstanceMethod = ObjectStreamClass::class.java
                    .getDeclaredMethod("newInstance", Class::class.java, Int::class.javaPrimitiveType)
                newInstanceMethod.isAccessible = true
                allocator = StreamClassCreator(newInstanceMethod, intValue)
            } catch (e1: Exception) {
                // Last tries the hidden two-class newInstance of ObjectInputStream; if every
                // attempt throws, UnsupportedCreator goes in fourth, and construct then wraps
                // whatever it throws.
                try {
                    val declaredMethod = ObjectInputStream::class.java
                        .getDeclaredMethod("newInstance", Class::class.java, Class::class.java)
                    declaredMethod.isAccessible = true
                    allocator = InputStreamCreator(declaredMethod)
                } catch (e2: Exception) {
                    allocator = UnsupportedCreator()
                }
            }
        }
        fourth = allocator
    }

    /**
     * Indexes the owner's enum entries by resolved name in a LinkedHashMap held in fourth, so
     * iteration keeps declaration order, and the capacity never goes below 16. Lookups go through
     * a nullable memoized function in first and a nullable lazy value in second, both made by the
     * owner's storage manager.
     */
    constructor(owner: DeserializedClass) {
        third = owner
        val entries: Iterable<*> = owner.classProto.enumEntryList
        val descriptor = third as DeserializedClass
        val capacity = IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.e(CollectionSizes.sizeOrDefault(entries))
        val initialCapacity = if (capacity < 16) 16 else capacity
        val map: MutableMap<Any?, Any?> = LinkedHashMap(initialCapacity)
        for (entry in entries) {
            val proto = entry as EnumEntryProto
            // If two entries resolve to the same name, the later one replaces the earlier one in
            // the map.
            map[ReflectSupport.resolveName(descriptor.c.nameResolver, proto.name)] = entry
        }
        fourth = map
        val lookupOwner = third
        val storageManager: StorageManagerRef = (lookupOwner as DeserializedClass).c.components.storageManager
        val lookup = IndexedFunction(this, lookupOwner, 19)
        first = (storageManager as LockedStorage).createNullableMemoizedFunction(lookup)
        val storageManager2: StorageManagerRef = (third as DeserializedClass).c.components.storageManager
        val thunk = IndexedThunk(this, 20)
        val lockedStorage = storageManager2 as LockedStorage
        second = NullableLazyValue(lockedStorage, thunk)
    }

    /**
     * Sets up two memoized lookups on the given storage manager, selectors 1 and 0, in second and
     * third; getNotFoundClass calls the one in third, so repeated requests with equal keys reuse
     * the stored result.
     */
    constructor(storageManager: StorageManagerRef, module: ModuleInfo) {
        fourth = storageManager
        first = module
        val packageLookup = MemoizedLookup(this, 1)
        second = (storageManager as LockedStorage).createMemoizedFunction(packageLookup)
        val storage = fourth as StorageManagerRef
        val classLookup = MemoizedLookup(this, 0)
        third = (storage as LockedStorage).createMemoizedFunction(classLookup)
    }

    constructor(queue: TaskQueue?, store: BlockFile?, service: ScheduledExecutorService?) {
        // A set backed by a ConcurrentHashMap, so several threads can add and remove entries
        // without outside locking.
        third = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
        fourth = queue
        first = store
        second = service
    }

    /**
     * Replaces the stored installation bytes. The old file is deleted, a fresh random 16-byte IV
     * is made, and the serialized bytes are encrypted with the keystore key. The result is saved
     * through the BlockFile in third together with the IV, the encrypted flag and the cipher code.
     * Requires third to be a BlockFile, which ensureInstallationStore sets up.
     */
    fun writeEncryptedInstallation(installationBytes: ByteArray?) {
        try {
            FileTools.delete(getInstallationFile())
            val random = SecureRandom()
            val iv = ByteArray(16)
            random.nextBytes(iv)
            val ivSpec = IvParameterSpec(iv)
            val cipherBox = second as CipherBox
            val installationKey = getInstallationKey()
            val ciphered: ByteArray?
            if (installationBytes != null && installationKey != null) {
                val baos = ByteArrayOutputStream()
                // The bytes are serialized before encryption, so readInstallation must decrypt
                // first and then deserialize with the same serializer.
                cipherBox.serializer.write(baos, installationBytes)
                val rawBytes = baos.toByteArray()
                ciphered = try {
                    // Transformation 2 is also the code stored with the block, which lets
                    // readInstallation pick the same transformation when decrypting.
                    val cipher = Cipher.getInstance(TextUtil.cipherTransformation(2))
                    cipher.init(Cipher.ENCRYPT_MODE, installationKey, ivSpec)
                    cipher.doFinal(rawBytes)
                } catch (e: InvalidKeyException) {
                    e.message
                    null
                } catch (e: InvalidAlgorithmParameterException) {
                    e.message
                    null
                } catch (e: BadPaddingException) {
                    e.message
                    null
                } catch (e: IllegalBlockSizeException) {
                    e.message
                    null
                } catch (e: NoSuchAlgorithmException) {
                    e.message
                    null
                } catch (e: NoSuchPaddingException) {
                    e.message
                    null
                }
            } else {
                ciphered = null
            }
            // Any crypto exception above leaves ciphered null, so the block is stored unencrypted
            // with an empty IV and the flag set to false.
            val newFileId = if (ciphered != null) {
                BlockOptions(ciphered, iv, true, EnumCodes.codeOf(2))
            } else {
                BlockOptions(installationBytes, ByteArray(0), false, EnumCodes.codeOf(2))
            }
            (third as BlockFile).store(newFileId)
        } catch (e: Throwable) {
            e.message
            Log.getStackTraceString(e)
        }
    }

    /**
     * Returns null both when the key is missing and when it maps to null.
     */
    fun lookupString(key: String?): String? {
        return (first as Map<*, *>)[key] as String?
    }

    /**
     * Drops a fragment's state manager from the active map, but only if the map still holds this
     * exact manager. The key is then left with a null value instead of being removed, so
     * makeActive can refill it and removeInactiveEntries can clear it later.
     */
    fun makeInactive(stateManager: FragmentStateManager) {
        val fragment = stateManager.mFragment
        if (fragment.mRetainInstance) {
            (third as FragmentManagerViewModel).removeRetainedFragment(fragment)
        }
        if ((fourth as HashMap<*, *>)[fragment.mWho] !== stateManager) {
            return
        }
        // The null check on the previous value is there because the map may already hold null for
        // this key.
        if ((fourth as HashMap<Any?, Any?>).put(fragment.mWho, null) as FragmentStateManager? == null) {
            return
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            fragment.toString()
        }
    }

    /**
     * Adds a fragment to the added list in second and marks it as added; adding the same fragment
     * twice throws.
     */
    fun addFragment(fragment: Fragment) {
        // The duplicate check runs outside the lock while the add runs inside it, so they are two
        // separate steps.
        if ((second as ArrayList<*>).contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        synchronized(second as ArrayList<*>) {
            (second as ArrayList<Any?>).add(fragment)
        }
        fragment.mAdded = true
    }

    /**
     * Loads the stored block and returns its bytes. Unencrypted blocks return the payload as
     * stored. Encrypted blocks are decrypted with key and then deserialized; they return null when
     * the key, IV or payload is missing or decryption fails. Any exception ends with whatever
     * bytes were set before it.
     */
    fun readInstallation(key: Key?): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val stored = (third as BlockFile).load() as BlockOptions?
            if (stored != null) {
                val payload = stored.data
                if (stored.encrypted) {
                    val iv = stored.iv
                    val code = stored.cipherCode
                    // Maps the stored cipher code back to a transformation type by checking each
                    // value in turn and falling back to 1 when none matches; for example, a block
                    // written by writeEncryptedInstallation carries codeOf(2), so type 2 is
                    // chosen.
                    val types = EnumCodes.values(3)
                    val length = types.size
                    var index = 0
                    var type: Int
                    while (true) {
                        if (index >= length) {
                            type = 1
                            break
                        }
                        type = types[index]
                        if (EnumCodes.codeOf(type) == code) {
                            break
                        }
                        index++
                    }
                    if (iv != null && payload != null) {
                        val cipherBox = second as CipherBox
                        val ivSpec = IvParameterSpec(iv)
                        var result: Any? = null
                        if (key != null) {
                            val decrypted: ByteArray? = try {
                                val cipher = Cipher.getInstance(TextUtil.cipherTransformation(type))
                                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
                                cipher.doFinal(payload)
                            } catch (e: InvalidKeyException) {
                                e.message
                                null
                            } catch (e: InvalidAlgorithmParameterException) {
                                e.message
                                null
                            } catch (e: BadPaddingException) {
                                e.message
                                null
                            } catch (e: IllegalBlockSizeException) {
                                e.message
                                null
                            } catch (e: NoSuchAlgorithmException) {
                                e.message
                                null
                            } catch (e: NoSuchPaddingException) {
                                e.message
                                null
                            }
                            if (decrypted != null) {
                                val stream = ByteArrayInputStream(decrypted)
                                result = cipherBox.serializer.read(stream)
                            }
                        }
                        bytes = result as ByteArray?
                    }
                    // An encrypted block never returns its raw payload; it returns either the
                    // decrypted bytes or null.
                    return bytes
                }
                bytes = payload
            }
        } catch (e: Throwable) {
        }
        return bytes
    }

    /**
     * Completes the pending zoom future once a capture result arrives whose request crop region
     * equals the rect being waited for. Clearing second and third afterwards means later results
     * with the same rect are ignored.
     */
    override fun onCaptureResult(result: TotalCaptureResult) {
        if (second as ResultCompleter? != null) {
            val request = result.request
            val rect = if (request == null) null else request.get(CaptureRequest.SCALER_CROP_REGION)
            val pendingRect = third as Rect?
            if (pendingRect != null && pendingRect.equals(rect)) {
                (second as ResultCompleter).set(null)
                second = null
                third = null
            }
        }
    }

    /**
     * Translates a Java array type. A primitive component, other than void, maps to the matching
     * primitive array type with the Java annotations added. For example int[] becomes IntArray, or
     * the flexible range IntArray to IntArray? when it is not an annotation parameter.
     */
    fun transformArrayType(arrayType: JavaArray, attr: TypeAttrs, isVararg: Boolean): UnwrappedType {
        val componentType = (arrayType as ReflectArrayType).componentType
        val primitiveType: JavaPrimitive? = if (componentType is JavaPrimitive) componentType else null
        val primitive: PrimitiveKind?
        if (primitiveType != null) {
            val reflectPrimitive = primitiveType as ReflectPrimitiveType
            val voidClass = Void.TYPE
            val reflectClass = reflectPrimitive.reflectType
            primitive = if (reflectClass != voidClass) {
                JvmPrimitive.get(reflectClass.name).primitiveType()
            } else {
                null
            }
        } else {
            primitive = null
        }
        val annotations = LazyAnnotations(fourth as JavaContext, arrayType, true)
        val isForAnnotation = attr.isForAnnotationParameter
        if (primitive != null) {
            val primitiveArray = (fourth as JavaContext).module().builtIns().getPrimitiveArrayType(primitive)
            val annotated = ReflectSupport.replaceAnnotations(
                primitiveArray,
                CompositeAnnotations(arrayOf(primitiveArray.annotations(), annotations))
            )
            val simple = annotated as SimpleTypeModel
            return if (!isForAnnotation) RuntimeSupport.flexibleType(simple, simple.makeNullable(true)) else simple
        }
        // The component is translated as a common-usage type, keeping only the
        // annotation-parameter flag from the incoming attributes.
        val componentKotlinType = transformJavaType(
            componentType,
            StaticSupport.toAttributes(TypeUsage.COMMON, isForAnnotationParameter = isForAnnotation)
        )
        // In annotation parameters the result is not flexible: a vararg becomes Array<out T> and
        // anything else Array<T>.
        if (isForAnnotation) {
            val variance = if (isVararg) Variance.OUT_VARIANCE else Variance.INVARIANT
            return (fourth as JavaContext).module().builtIns()
                .getArrayType(variance, componentKotlinType, annotations)
        }
        // Elsewhere the result is the flexible range from Array<T> to nullable Array<out T>, so
        // Kotlin can read the Java array both ways.
        return RuntimeSupport.flexibleType(
            (fourth as JavaContext).module().builtIns()
                .getArrayType(Variance.INVARIANT, componentKotlinType, annotations),
            (fourth as JavaContext).module().builtIns()
                .getArrayType(Variance.OUT_VARIANCE, componentKotlinType, annotations).makeNullable(true)
        )
    }

    /**
     * Returns the cached wrapper for menu from third, creating and storing one on first use, so
     * the same menu always gets the same wrapper object.
     */
    fun getMenuWrapper(menu: CompatMenu): Menu {
        var wrapper = (third as ArrayKeyedMap).getOrDefault(menu, null) as Menu?
        if (wrapper == null) {
            wrapper = CompatMenuWrapper(first as Context?, menu)
            (third as ArrayKeyedMap).put(menu, wrapper)
        }
        return wrapper
    }

    /**
     * An empty list returns the shared immutable empty list; otherwise a copy made under the
     * list's lock is returned, so callers never iterate the live list.
     */
    fun getAddedFragments(): List<*> {
        if ((second as ArrayList<*>).isEmpty()) {
            return Collections.emptyList<Any?>()
        }
        synchronized(second as ArrayList<*>) {
            return ArrayList(second as ArrayList<*>)
        }
    }

    /**
     * Passes the outcome of the pending result in fourth on to the completer in first, running on
     * the direct executor.
     */
    override fun onSuccess(result: Any?) {
        val surface = result as Surface?
        FutureLinks.propagate(
            true,
            fourth as PendingResult?,
            first as ResultCompleter?,
            StaticSupport.directExecutor()
        )
    }

    /**
     * Serializes the map in first to JSON once and caches the string in second; later calls return
     * the cache even if the map has changed. An IOException is rethrown unchecked.
     */
    fun toJson(): String? {
        if (second as String? == null) {
            val map = first as Map<*, *>?
            val writer = StringWriter()
            val json: String
            try {
                StaticSupport.writeJson(map, writer)
                json = writer.toString()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            second = json
        }
        return second as String?
    }

    /**
     * Builds the Kotlin type for a Java class or type-variable reference. Attributes come from
     * lowerResult when it is given, otherwise from the Java annotations. It throws when the
     * classifier, class or its constructor cannot be found, and returns null when a type variable
     * does not resolve.
     */
    fun computeSimpleType(
        javaType: JavaClassifierRef,
        attr: TypeAttrs,
        lowerResult: SimpleTypeModel?
    ): SimpleTypeModel? {
        var attributes: AttributeSet? = lowerResult?.typeAttributes()
        if (attributes == null) {
            attributes = NameSupport.toDefaultAttributes(LazyAnnotations(fourth as JavaContext, javaType, false))
        }
        val classifierType = javaType as ReflectClassifierType
        val classifier = classifierType.classifier ?: throwTypeNotFound(javaType)
        val usage = attr.usage
        val flexibility = attr.flexibility
        val isForAnnotation = attr.isForAnnotationParameter
        val constructor: TypeConstructorRef?
        if (classifier is JavaClassRef) {
            val javaClass: JavaClassRef = classifier
            val fqName = (javaClass as ReflectClass).fqName()
            var classDescriptor: ClassDescriptorRef?
            if (isForAnnotation && fqName == ResolverConstants.CLASS_FQ_NAME) {
                val reflectionTypes = ((fourth as JavaContext).components as ResolverComponents).reflectionTypes
                val property = ReflectionTypes.PROPERTIES[0]
                val classLookup = reflectionTypes.classLookup
                val name = NameSupport.capitalizeAsciiOnly(property.name)
                val arity = classLookup.arity
                val identifier = SimpleName.identifier(name)
                val classifierDescriptor = (reflectionTypes.kotlinReflectScope.value as MemberScopeRef)
                    .getContributedClassifier(identifier, LookupSource.FROM_REFLECTION)
                classDescriptor = if (classifierDescriptor is ClassDescriptorRef) classifierDescriptor else null
                if (classDescriptor == null) {
                    val classId = ClassIdentifier(ReflectNames.REFLECT_PACKAGE, identifier)
                    val typeParametersCount = ListSupport.listOfOne(arity)
                    classDescriptor = reflectionTypes.notFoundClasses.getNotFoundClass(classId, typeParametersCount)
                }
            } else {
                // Other classes are first mapped to a built-in Kotlin class by fq name; a null
                // result falls through to the module class resolver further down.
                classDescriptor = RuntimeSupport.mapJavaToKotlin(
                    RuntimeSupport.MAPPER,
                    fqName,
                    (fourth as JavaContext).module().builtIns()
                )
                if (classDescriptor == null) {
                    classDescriptor = null
                } else {
                    ClassMapping.PREFIX
                    val unsafeName = DescriptorNames.fqNameUnsafe(classDescriptor)
                    val readOnlyToMutable = ClassMapping.READ_ONLY_TO_MUTABLE
                    // Only classes listed as read-only collections with a mutable counterpart are
                    // considered here.
                    if (readOnlyToMutable.containsKey(unsafeName)) {
                        // Lower flexible bounds and supertypes always take the mutable class.
                        // Elsewhere the mutable class is used only when the first type argument is
                        // a wildcard with a bound whose first upper bound is Object, which is how
                        // a ? super wildcard appears, and the mutable class's first parameter is
                        // not declared out.
                        if (flexibility != Flexibility.FLEXIBLE_LOWER_BOUND && usage != TypeUsage.SUPERTYPE) {
                            val firstArgument = ListOps.firstOrNull(classifierType.typeArguments()) as JavaTypeRef?
                            val wildcard: JavaWildcardRef? =
                                if (firstArgument is JavaWildcardRef) firstArgument else null
                            val isSuperWildcard: Boolean
                            if (wildcard != null) {
                                val reflectWildcard = wildcard as ReflectWildcardType
                                if (reflectWildcard.bound() != null) {
                                    val upperBounds = reflectWildcard.reflectType.upperBounds
                                    isSuperWildcard = ArrayOps.firstOrNull(upperBounds) == Any::class.java
                                } else {
                                    isSuperWildcard = false
                                }
                            } else {
                                isSuperWildcard = false
                            }
                            val useMutable: Boolean
                            if (isSuperWildcard) {
                                val mutableKey = DescriptorNames.fqNameUnsafe(classDescriptor)
                                ClassMapping.PREFIX
                                val mutableName = readOnlyToMutable[mutableKey] as QualifiedName?
                                    ?: throw IllegalArgumentException(
                                        "Given class $classDescriptor is not a read-only collection"
                                    )
                                val parameters = BuiltInsLookup.builtIns(classDescriptor)
                                    .getBuiltInClassByFqName(mutableName)
                                    .typeConstructor()
                                    .parameters()
                                val parameter = ListOps.firstOrNull(parameters) as TypeParameterRef?
                                if (parameter != null) {
                                    val variance = parameter.variance()
                                    useMutable = variance != null && variance != Variance.OUT_VARIANCE
                                } else {
                                    useMutable = false
                                }
                            } else {
                                useMutable = false
                            }
                            if (useMutable) {
                                classDescriptor = RuntimeSupport.toMutable(classDescriptor)
                            }
                        } else {
                            classDescriptor = RuntimeSupport.toMutable(classDescriptor)
                        }
                    }
                }
            }
            // Classes that are not built in are looked up through the module class resolver;
            // failing that, the method throws Type not found.
            if (classDescriptor == null) {
                val resolver = ((fourth as JavaContext).components as ResolverComponents).moduleClassResolver.resolver
                classDescriptor = resolver.resolveClass(javaClass)
            }
            if (classDescriptor == null) {
                throwTypeNotFound(javaType)
            }
            constructor = classDescriptor.typeConstructor() ?: throwTypeNotFound(javaType)
        } else {
            if (classifier !is ReflectTypeParameter) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            // A type variable is resolved through the resolver in first; an unresolved variable
            // leaves constructor null, and the method returns null.
            val parameter = (first as ParameterResolver).resolveTypeParameter(classifier)
            constructor = parameter?.typeConstructor()
        }
        if (constructor == null) {
            return null
        }
        // The type is non-null for lower flexible bounds, annotation parameters and supertypes,
        // and nullable elsewhere.
        val isNullable = !(flexibility == Flexibility.FLEXIBLE_LOWER_BOUND || isForAnnotation ||
            usage == TypeUsage.SUPERTYPE)
        // When building the upper bound, transformJavaType passes in the lower result; if the
        // constructor is the same and the type is not raw, that lower type is reused as nullable
        // instead of recomputing the arguments.
        if (lowerResult?.typeConstructor() == constructor && !classifierType.isRaw() && isNullable) {
            return lowerResult!!.makeNullable(true)
        }
        return RuntimeSupport.simpleType(
            attributes,
            constructor,
            computeArguments(javaType, attr, constructor),
            isNullable,
            null
        )
    }

    /**
     * Collects the state managers whose entries are not null, skipping keys that makeInactive set
     * to null.
     */
    fun getActiveFragments(): ArrayList<Any?> {
        val activeFragments = ArrayList<Any?>()
        for (stateManager in (fourth as HashMap<*, *>).values) {
            if (stateManager != null) {
                activeFragments.add(stateManager as FragmentStateManager)
            }
        }
        return activeFragments
    }

    /**
     * Passes the click on to the platform callback in fourth, with the mode and the menu item
     * wrapped in platform types.
     */
    override fun onActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean {
        return (fourth as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            CompatMenuItemWrapper(first as Context?, item as CompatMenuItem?)
        )
    }

    /**
     * Drops the crop target and pending rect and fails any pending zoom future with
     * OperationCanceledError, so the caller is not left waiting after the camera closes.
     */
    override fun onCameraClosed() {
        third = null
        first = null
        val completer = second as ResultCompleter?
        if (completer != null) {
            completer.setException(OperationCanceledError("Camera is not active."))
            second = null
        }
    }

    /**
     * Searches the active fragments and then, for each one whose who differs, its child fragment
     * manager's store recursively; the first match is returned.
     */
    fun findFragmentByWho(who: String): Fragment? {
        for (value in (fourth as HashMap<*, *>).values) {
            val stateManager = value as FragmentStateManager?
            if (stateManager != null) {
                var fragment: Fragment? = stateManager.mFragment
                if (who != fragment!!.mWho) {
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentByWho(who)
                }
                if (fragment != null) {
                    return fragment
                }
            }
        }
        return null
    }

    /**
     * Unlike getActiveFragments, this keeps a null element for each entry that makeInactive
     * cleared, so the list size matches the map size.
     */
    fun getActiveFragmentList(): ArrayList<Any?> {
        val fragments = ArrayList<Any?>()
        for (value in (fourth as HashMap<*, *>).values) {
            val stateManager = value as FragmentStateManager?
            fragments.add(stateManager?.mFragment)
        }
        return fragments
    }

    /**
     * Creates the key-store holder in fourth on first use and looks up the installation key by its
     * alias; a missing store or any key-store exception returns null, and
     * writeEncryptedInstallation then stores the bytes unencrypted.
     */
    fun getInstallationKey(): Key? {
        if (fourth as KeyStoreHolder? == null) {
            fourth = KeyStoreHolder(29)
        }
        val store = (fourth as KeyStoreHolder).keyStore as KeyStore?
        var key: Key? = null
        if (store != null) {
            try {
                key = store.getKey("fl.install.id.sec.key", null)
            } catch (e: KeyStoreException) {
            } catch (e: UnrecoverableKeyException) {
            } catch (e: NoSuchAlgorithmException) {
            }
        }
        return key
    }

    fun findActiveFragment(who: String?): Fragment? {
        val stateManager = (fourth as HashMap<*, *>)[who] as FragmentStateManager?
        if (stateManager != null) {
            return stateManager.mFragment
        }
        return null
    }

    /**
     * Translates a Java type reference into a Kotlin type. Primitives map directly and void maps
     * to Unit. Classifiers become simple or flexible types, arrays go through transformArrayType,
     * and a wildcard takes its bound. A null type or an unbounded wildcard becomes nullable Any,
     * and any other kind throws.
     */
    fun transformJavaType(javaType: JavaTypeRef?, attr: TypeAttrs): TypeModel {
        val result: TypeModel
        if (javaType is JavaPrimitive) {
            var primitive: PrimitiveKind? = null
            val reflectPrimitive = javaType as ReflectPrimitiveType
            val voidClass = Void.TYPE
            val reflectClass = reflectPrimitive.reflectType
            if (reflectClass != voidClass) {
                primitive = JvmPrimitive.get(reflectClass.name).primitiveType()
            }
            val builtIns = (fourth as JavaContext).module().builtIns()
            result = if (primitive != null) {
                builtIns.getPrimitiveKotlinType(primitive)
            } else {
                builtIns.unitType()
            }
        } else {
            var needsFlexibility = false
            if (javaType is JavaClassifierRef) {
                // Classifier types are flexible unless they are annotation parameters or
                // supertypes.
                if (!attr.isForAnnotationParameter) {
                    val supertype = TypeUsage.SUPERTYPE
                    if (attr.usage != supertype) {
                        needsFlexibility = true
                    }
                }
                val classifierType = javaType as ReflectClassifierType
                val isRaw = classifierType.isRaw()
                if (!isRaw && !needsFlexibility) {
                    val simple = computeSimpleType(classifierType, attr, null)
                    if (simple != null) {
                        return simple
                    }
                } else {
                    // The lower bound is computed first and passed in when computing the upper
                    // bound, so computeSimpleType can reuse it; for example, a non-raw String use
                    // becomes the range String to String?.
                    val lower = computeSimpleType(
                        classifierType,
                        attr.withFlexibility(Flexibility.FLEXIBLE_LOWER_BOUND),
                        null
                    )
                    if (lower != null) {
                        val upper = computeSimpleType(
                            classifierType,
                            attr.withFlexibility(Flexibility.FLEXIBLE_UPPER_BOUND),
                            lower
                        )
                        if (upper != null) {
                            // Raw Java types get the raw flexible form, which marks the arguments
                            // as erased.
                            if (isRaw) {
                                return RawFlexibleType(lower, upper)
                            }
                            return RuntimeSupport.flexibleType(lower, upper)
                        }
                    }
                }
                // If either bound, or the plain simple type, cannot be built, an unresolved-class
                // error type is returned instead of throwing.
                result = unresolvedType(classifierType)
            } else if (javaType is JavaArray) {
                result = transformArrayType(javaType, attr, false)
            } else {
                if (javaType is JavaWildcardRef) {
                    val bound = (javaType as ReflectWildcardType).bound()
                    if (bound != null) {
                        return transformJavaType(bound, attr)
                    }
                } else if (javaType != null) {
                    throw UnsupportedOperationException("Unsupported type: $javaType")
                }
                result = (fourth as JavaContext).module().builtIns().nullableAnyType()
            }
        }
        return result
    }

    /**
     * Finds the wrapper whose wrapped mode is this exact mode object by a linear search, creating
     * and storing one on first use, so every callback for one mode gets the same wrapper.
     */
    fun getActionModeWrapper(mode: CompatActionMode): ActionModeAdapter {
        val size = (second as ArrayList<*>).size
        for (index in 0 until size) {
            val wrapper = (second as ArrayList<*>)[index] as ActionModeAdapter?
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeAdapter(first as Context?, mode)
        (second as ArrayList<Any?>).add(wrapper)
        return wrapper
    }

    /**
     * Adds the crop region in first to the capture request; when first is null the request is left
     * unchanged.
     */
    override fun addRequestOption(builder: RequestOptionsBuilder) {
        val rect = first as Rect?
        if (rect != null) {
            builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, rect)
        }
    }

    /**
     * Removes every key whose state manager makeInactive set to null.
     */
    fun removeInactiveEntries() {
        (fourth as HashMap<Any?, Any?>).values.removeAll(Collections.singleton<Any?>(null))
    }

    fun getNotFoundClass(classId: ClassIdentifier, typeParametersCount: List<*>): ClassDescriptorRef? {
        val classes = third as MemoizedFunction
        val request = ClassLookupRequest(classId, typeParametersCount)
        return (classes as MemoizedFunctionImpl).invoke(request) as ClassDescriptorRef?
    }

    /**
     * Stores the bundle for who, or removes the entry when bundle is null, and returns the
     * previous bundle if one was stored.
     */
    fun setSavedState(who: String?, bundle: Bundle?): Bundle? {
        return (if (bundle != null) {
            (first as HashMap<Any?, Any?>).put(who, bundle)
        } else {
            (first as HashMap<Any?, Any?>).remove(who)
        }) as Bundle?
    }

    /**
     * Builds the type-argument projections for a Java classifier use. Arguments are erased when
     * the type is raw, or when it has no arguments but the class declares parameters. A count
     * mismatch gives one error type per parameter. Otherwise each argument is translated in order.
     */
    fun computeArguments(javaType: JavaClassifierRef, attr: TypeAttrs, constructor: TypeConstructorRef): List<*> {
        val classifierType = javaType as ReflectClassifierType
        val eraseArguments: Boolean
        if (!classifierType.isRaw()) {
            if (classifierType.typeArguments().isEmpty()) {
                val collection: Collection<*> = constructor.parameters()
                eraseArguments = !collection.isEmpty()
            } else {
                eraseArguments = false
            }
        } else {
            eraseArguments = true
        }
        val parameters: List<*> = constructor.parameters()
        if (eraseArguments) {
            val size = CollectionSizes.sizeOrDefault(parameters)
            val projections = ArrayList<Any?>(size)
            for (item in parameters) {
                val parameter = item as TypeParameterRef
                val projection: ProjectionImpl
                // A parameter whose bounds refer back to itself gets a star projection, which
                // stops the erasure from recursing forever; other parameters get a lazily computed
                // erased upper bound.
                if (ReflectSupport.hasRecursiveBounds(parameter, null, attr.visitedTypeParameters)) {
                    projection = Projections.makeStarProjection(parameter, attr)
                } else {
                    val storageManager = (fourth as JavaContext).storageManager()
                    val erasedBound = ErasedBoundThunk(this, parameter, attr, constructor, classifierType)
                    val lazyType = LazyType(storageManager, erasedBound)
                    val rawAttr = attr.copy(isRaw = classifierType.isRaw())
                    val eraser = third as BoundEraser
                    projection = RuntimeSupport.computeProjection(parameter, rawAttr, eraser, lazyType)
                }
                projections.add(projection)
            }
            return projections
        }
        // For example, a Java use with one argument of a class with two parameters gives two
        // MISSED_TYPE_ARGUMENT error projections, named after those parameters.
        if (parameters.size != classifierType.typeArguments().size) {
            val size = CollectionSizes.sizeOrDefault(parameters)
            val projections = ArrayList<Any?>(size)
            val iterator = parameters.iterator()
            while (iterator.hasNext()) {
                val parameter = iterator.next() as TypeParameterRef
                val formatArgs = arrayOfNulls<String>(1)
                val kind = ErrorKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER
                formatArgs[0] = parameter.name.asString()
                val errorType = ErrorTypes.createErrorType(kind, *formatArgs)
                projections.add(ProjectionImpl(errorType))
            }
            return ListOps.toList(projections)
        }
        val indexedArguments = ListOps.withIndex(classifierType.typeArguments())
        val size = CollectionSizes.sizeOrDefault(indexedArguments)
        val projections = ArrayList<Any?>(size)
        for (element in indexedArguments) {
            val indexed = element as IndexedItem
            val index = indexed.index
            val argument = indexed.value as JavaTypeRef?
            parameters.size
            val parameter = parameters[index] as TypeParameterRef
            val commonAttr = StaticSupport.toAttributes(TypeUsage.COMMON)
            val projection: ProjectionImpl
            if (argument is JavaWildcardRef) {
                val reflectWildcard = argument as ReflectWildcardType
                val bound = reflectWildcard.bound()
                val upperBounds = reflectWildcard.reflectType.upperBounds
                // ? extends X has X as its first upper bound, so it gives out; ? super X and ?
                // have Object there, so they give in.
                val variance = if (ArrayOps.firstOrNull(upperBounds) != Any::class.java) {
                    Variance.OUT_VARIANCE
                } else {
                    Variance.IN_VARIANCE
                }
                // A bounded wildcard is kept only if the parameter is invariant or its declared
                // variance matches; for example, ? extends String for an out parameter becomes out
                // String, while an unbounded or conflicting wildcard becomes a star projection.
                if (bound != null &&
                    (parameter.variance() == Variance.INVARIANT || variance == parameter.variance())
                ) {
                    val context = fourth as JavaContext
                    require(reflectWildcard.bound() != null) {
                        "Nullability annotations on unbounded wildcards aren't supported"
                    }
                    val iterator = LazyAnnotations(context, argument, false).iterator()
                    var found: Any? = null
                    var matched = false
                    // Looks for the first annotation on the wildcard whose fq name is one of the
                    // known nullability annotations; when the annotations run out without a match,
                    // found is null.
                    do {
                        val annotationIterator = iterator as LazyIterator
                        if (!annotationIterator.hasNext()) {
                            found = null
                            break
                        }
                        found = annotationIterator.next()
                        val annotation = found as AnnotationDescriptorRef
                        val names = NullabilityNames.ANNOTATIONS
                        val length = names.size
                        var nameIndex = 0
                        while (true) {
                            if (nameIndex >= length) {
                                matched = false
                                break
                            }
                            val name = names[nameIndex]
                            if (annotation.fqName() == name) {
                                matched = true
                                break
                            }
                            nameIndex++
                        }
                    } while (!matched)
                    val nullabilityAnnotation = found as AnnotationDescriptorRef?
                    var boundType = transformJavaType(bound, StaticSupport.toAttributes(TypeUsage.COMMON))
                    // A matching nullability annotation is added to the bound's annotations, so
                    // the bound's nullability follows the annotation on the wildcard.
                    if (nullabilityAnnotation != null) {
                        val annotations = ListOps.plus(boundType.annotations(), nullabilityAnnotation)
                        boundType = ReflectSupport.replaceAnnotations(
                            boundType,
                            if (annotations.isEmpty()) AnnotationsHolder.EMPTY else CompositeAnnotations(0, annotations)
                        )
                    }
                    projection = ReflectSupport.createProjection(boundType, variance, parameter)
                } else {
                    projection = Projections.makeStarProjection(parameter, commonAttr)
                }
            } else {
                // Arguments that are not wildcards are always invariant, as Java generics are.
                val variance = Variance.INVARIANT
                val argumentType = transformJavaType(argument, commonAttr)
                projection = ProjectionImpl(argumentType, variance)
            }
            projections.add(projection)
        }
        return ListOps.toList(projections)
    }

    /**
     * Returns the device's maximum digital zoom, using 1.0 when the value is missing or below 1.0,
     * so the result is never below getMinZoom.
     */
    override fun getMaxZoom(): Float {
        val maxZoom = (fourth as CharacteristicsReader)
            .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    /**
     * Depth-first topological sort over the edge map in third. A node is added to result only
     * after all of its edges, so for A to B the result is [B, A]. tmpMarked holds the nodes on the
     * current path, so reaching one again, as in A to B to A, throws.
     */
    fun dfs(node: Any?, result: ArrayList<Any?>, tmpMarked: HashSet<Any?>) {
        if (result.contains(node)) {
            return
        }
        if (tmpMarked.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        tmpMarked.add(node)
        val edges = (third as ArrayKeyedMap).getOrDefault(node, null) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                dfs(edges[index], result, tmpMarked)
            }
        }
        tmpMarked.remove(node)
        result.add(node)
    }

    /**
     * Sets up the installation store on first call and then rewrites any existing bytes through
     * writeEncryptedInstallation, so data stored earlier is re-stored, encrypted when a key is
     * available. Later calls do nothing because third is already set.
     */
    fun ensureInstallationStore() {
        if (third as BlockFile? == null) {
            third = BlockFile(getInstallationFile(), "installationNum", 1, IndexedAction(this, 23))
            // Reading must happen after third is assigned, since readInstallation loads through
            // it.
            val bytes = readInstallation(getInstallationKey())
            if (bytes != null) {
                FileTools.delete(getInstallationFile())
                writeEncryptedInstallation(bytes)
            }
        }
    }

    /**
     * Passes the call on to the platform callback in fourth, with the cached mode and menu
     * wrappers in place of the compat objects.
     */
    override fun onCreateActionMode(mode: CompatActionMode, menu: CompatMenu): Boolean {
        return (fourth as ActionMode.Callback).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu))
    }

    override fun onPrepareActionMode(mode: CompatActionMode, menu: CompatMenu): Boolean {
        return (fourth as ActionMode.Callback).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu))
    }

    /**
     * The minimum zoom is fixed at 1.0, matching the floor that getMaxZoom applies.
     */
    override fun getMinZoom(): Float {
        return 1.0f
    }

    override fun onDestroyActionMode(mode: CompatActionMode) {
        (fourth as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    /**
     * Creates an instance of the class in first with the allocator chosen by the constructor; any
     * failure is rethrown as a RuntimeException that names the declared type in second.
     */
    override fun construct(): Any? {
        try {
            return (fourth as Allocator).newInstance(first as Class<*>?)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + (second as Type?) +
                    ". Registering an InstanceCreator with Gson for this type may fix this problem.",
                e
            )
        }
    }

    /**
     * Stores stateManager under its fragment's who only when no non-null manager is already there,
     * so an entry cleared by makeInactive can be refilled but a live one is never replaced.
     */
    fun makeActive(stateManager: FragmentStateManager) {
        val fragment = stateManager.mFragment
        val who = fragment.mWho
        if ((fourth as HashMap<*, *>)[who] != null) {
            return
        }
        (fourth as HashMap<Any?, Any?>)[fragment.mWho] = stateManager
        if (FragmentManager.isLoggingEnabled(2)) {
            fragment.toString()
        }
    }

    /**
     * A cancelled future fails the completer with a CancelledRequestException whose message is the
     * tag in second followed by " cancelled."; any other failure completes it with null instead of
     * an exception.
     */
    override fun onFailure(t: Throwable) {
        if (t is CancellationException) {
            Checks.checkState(
                null,
                (first as ResultCompleter).setException(
                    CancelledRequestException(
                        TextUtil.concat(StringBuilder(), second as String?, " cancelled."),
                        t
                    )
                )
            )
        } else {
            (first as ResultCompleter).set(null)
        }
    }

    /**
     * Builds a ContextTask from the context and the value given by the two sources in fourth and
     * first, with a fresh ConfigValue(18).
     */
    override fun result(): Any? {
        val context = (fourth as InstanceSource).result()
        val provided = (first as InstanceSource).result() as ProvidedValue?
        val config = ConfigValue(18)
        return ContextTask(context as Context?, provided, config)
    }

    companion object {
        /**
         * A static slot for one shared instance; nothing shown here assigns it.
         */
        @JvmField
        var instance: CameraSession? = null

        @JvmStatic
        fun throwTypeNotFound(javaType: JavaClassifierRef): Nothing {
            QualifiedName.DEFAULT
            val classifierType = javaType as ReflectClassifierType
            val message = "Type not found: " + classifierType.reflectType
            throw UnsupportedOperationException(message)
        }

        @JvmStatic
        fun unresolvedType(javaType: JavaClassifierRef): ErrorTypeRef {
            return ErrorTypes.createErrorType(
                ErrorKind.UNRESOLVED_JAVA_CLASS,
                (javaType as ReflectClassifierType).reflectType.toString()
            )
        }

        @JvmStatic
        fun loadModules(koin: CameraSession, modules: List<*>) {
            val instanceRegistry = koin.first as InstanceRegistry
            val iterator = modules.iterator()
            var debugLevel: LogLevel
            while (true) {
                val hasNext = iterator.hasNext()
                debugLevel = LogLevel.DEBUG
                if (!hasNext) {
                    break
                }
                val module = iterator.next() as ModuleDefinition
                for (entry in module.mappings.entries) {
                    val key = entry.key as String
                    val value = entry.value as DefinitionFactory
                    val map = instanceRegistry.instances as MutableMap<Any?, Any?>
                    val containsKey = map.containsKey(key)
                    val registryKoin = instanceRegistry.koin
                    val definition = value.beanDefinition
                    if (containsKey) {
                        val logger = (registryKoin as CameraSession).third as RuntimeSupport
                        val message = "Override Mapping '$key' with $definition"
                        logger.log(LogLevel.INFO, message)
                    }
                    val owner = registryKoin as CameraSession
                    if ((owner.third as RuntimeSupport).isAt(debugLevel)) {
                        (owner.third as RuntimeSupport).debug("add mapping '$key' for $definition")
                    }
                    map[key] = value
                }
                (instanceRegistry.eagerInstances as HashSet<Any?>).addAll(module.eagerInstances)
            }
            // Scope definitions are added in a second pass, after all mappings are registered.
            val scopeRegistry = koin.fourth as ScopeRegistry
            for (element in modules) {
                val module = element as ModuleDefinition
                scopeRegistry.scopeDefinitions.addAll(module.scopes)
            }
            // Both branches create the eager instances; the DEBUG branch also logs how long it
            // took, by running the creation through EagerTask.
            if ((koin.third as RuntimeSupport).isAt(debugLevel)) {
                (koin.third as RuntimeSupport).debug("create eager instances ...")
                val duration = ReflectSupport.measureMillis(EagerTask(koin, 0))
                (koin.third as RuntimeSupport).debug("eager instances created in $duration ms")
            } else {
                (koin.first as InstanceRegistry).createEagerInstances()
            }
        }

        @JvmStatic
        fun getInstallationFile(): File {
            val builder = StringBuilder()
            val context = AppContextHolder.context
            val noBackupFilesDir: File
            if (IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl(21)) {
                noBackupFilesDir = context.noBackupFilesDir
            } else {
                val path = TextUtil.concat(
                    StringBuilder().append(context.filesDir.path),
                    File.separator,
                    "no_backup"
                )
                noBackupFilesDir = File(path)
            }
            val folderBuilder = StringBuilder().append(noBackupFilesDir.path)
            val separator = File.separator
            val folderPath = TextUtil.concat(folderBuilder, separator, ".flurryNoBackup")
            val filePath = builder.append(File(folderPath).path).append(separator).append("installationNum").toString()
            return File(filePath)
        }
    }
}
