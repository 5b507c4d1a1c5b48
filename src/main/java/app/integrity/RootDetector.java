/*
 * Probes the device for signs of root: installed packages, binaries found by the shell or on disk,
 * writable mounts, build tags and the OTA certificate file. Each check first reads its flag from
 * SecurityItemRegistry.items, then probes with plain Java file or process calls, falling back to
 * RootUtilNative probes where a Java file test misses. detect runs the checks in a fixed order and
 * returns the item of the first one that reports true, so later checks never run once one hits.
 * The path list and the constant lists in RootConstants are shared read-only inputs across the
 * checks.
 */
package app.integrity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telbetra.security.model.APMSecurityItem;
import com.telbetra.security.root.RootUtilNative;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every check returns false without probing when its registry entry fails the Intrinsics test against
 * true, so a disabled item never counts as a detection.
 */
public abstract class RootDetector {
   /**
    * Built once on first getValue and then reused, so both search passes in checkAppPath walk the
    * same list without rebuilding it.
    */
   public static final Lazy pathEntry = LazyKt.lazy(PathListFunction.INSTANCE);

   public static boolean checkBinary() {
      Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_BINARY, "item");
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_BINARY), true)) {
         return false;
      } else {
         Iterator binaryIterator = RootConstants.binaries.iterator();

         while(binaryIterator.hasNext()) {
            String binary = (String)binaryIterator.next();
            String message = "Start detect which binary: " + binary;
            Intrinsics.checkNotNullParameter(message, "message");
            Process process = null;
            boolean cmdOutputExist = false;

            try {
               // Each binary gets its own "which" process; any line of output means the shell
               // resolved the name, and an empty stream makes readLine return null.
               process = Runtime.getRuntime().exec(new String[]{"which", binary});
               BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
               cmdOutputExist = reader.readLine() != null;
            } catch (Throwable e) {
               // the command could not be started, so there is no process to destroy
               if (process == null) {
                  continue;
               }
            }

            // Reached also when the read failed after the process started; cmdOutputExist is then
            // still false, so the process is destroyed and the loop moves on.
            process.destroy();
            if (cmdOutputExist) {
               message = "DETECTED " + binary;
               Intrinsics.checkNotNullParameter(message, "message");
               return true;
            }
         }

         return false;
      }
   }

   public static boolean checkAppPath() {
      Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_APP_PATH, "item");
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_APP_PATH), true)) {
         return false;
      } else {
         boolean found = false;
         // First pass: for each directory, try every binary name with File.exists; the first
         // existing file ends both loops with found set.
         Iterator pathIterator = ((List)pathEntry.getValue()).iterator();

         pathSearch:
         while(pathIterator.hasNext()) {
            String pathString = (String)pathIterator.next();
            Iterator binaryIterator = RootConstants.binaries.iterator();

            String fileName;
            File filePath;
            String message;
            do {
               if (!binaryIterator.hasNext()) {
                  // This directory has no match, so resume the outer loop with the next directory
                  // rather than leaving the inner do-while.
                  continue pathSearch;
               }

               fileName = (String)binaryIterator.next();
               filePath = new File(pathString, fileName);
               message = "Check path: " + filePath.getAbsolutePath();
               Intrinsics.checkNotNullParameter(message, "message");
            } while(!filePath.exists());

            message = "DETECTED " + filePath;
            Intrinsics.checkNotNullParameter(message, "message");
            found = true;
            break;
         }

         if (!found) {
            // Second pass runs only when no file was seen by exists; it repeats the same directory
            // and binary pairs, but with the three native probes.
            Iterator appPathIterator = ((List)pathEntry.getValue()).iterator();

            nativeSearch:
            while(appPathIterator.hasNext()) {
               String appPathString = (String)appPathIterator.next();
               Iterator appFileIterator = RootConstants.binaries.iterator();

               while(appFileIterator.hasNext()) {
                  String appFileName = (String)appFileIterator.next();
                  File appFilePath = new File(appPathString, appFileName);
                  RootUtilNative rootUtil = RootUtilNative.INSTANCE;
                  String absolutePath = appFilePath.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(absolutePath, "filePath.absolutePath");
                  // The probes are tried in order and the first one returning true ends the whole
                  // search, so later probes and pairs are skipped.
                  if (rootUtil.statfile(absolutePath)) {
                     found = true;
                     break nativeSearch;
                  }

                  absolutePath = appFilePath.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(absolutePath, "filePath.absolutePath");
                  if (rootUtil.checkfopen(absolutePath)) {
                     found = true;
                     break nativeSearch;
                  }

                  absolutePath = appFilePath.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(absolutePath, "filePath.absolutePath");
                  if (rootUtil.checkIfStream(absolutePath)) {
                     found = true;
                     break nativeSearch;
                  }
               }
            }
         }

         return found;
      }
   }

   public static boolean checkProtectionPath() {
      try {
         Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_PROTECTION_PATH, "item");
         if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_PROTECTION_PATH), true)) {
            return false;
         } else {
            // The whole "mount" output is read at once; the "\A" delimiter matches only at the
            // start of input, so next returns the full stream as one token.
            Process mountProcess = Runtime.getRuntime().exec("mount");
            InputStream inputStream = mountProcess.getInputStream();
            String propVal;
            Scanner scanner = new Scanner(inputStream);
            try {
               propVal = scanner.useDelimiter("\\A").next();
            } finally {
               // Closing and destroying in finally releases the stream and process even when next
               // throws, which it does on empty output; that exception reaches the outer catch.
               scanner.close();
               mountProcess.destroy();
            }
            Intrinsics.checkNotNullExpressionValue(propVal, "propVal");
            Iterator lineIterator = StringsKt.split(propVal, new String[]{"\n"}, false, 0).iterator();

            while(lineIterator.hasNext()) {
               String mountLine = (String)lineIterator.next();
               if (!(mountLine.length() > 0)) {
                  continue;
               }

               String message = "Checking mount path " + mountLine;
               Intrinsics.checkNotNullParameter(message, "message");
               // Fields are split on single spaces. For "/dev/block/dm-0 on /system type ext4
               // (rw,seclabel)" index 2 is "/system" and index 5 is "(rw,seclabel)"; getOrNull
               // yields null on shorter lines.
               List line = StringsKt.split(mountLine, new String[]{" "}, false, 0);
               String mountPoint = (String)CollectionsKt.getOrNull(line, 2);
               String options = (String)CollectionsKt.getOrNull(line, 5);
               String openTrimmed;
               if (options != null) {
                  // Both parentheses are stripped so "(rw,seclabel)" becomes "rw,seclabel" and its
                  // comma fields can be compared exactly.
                  openTrimmed = StringsKt.replace(options, "(", "", false);
               } else {
                  openTrimmed = null;
               }

               options = openTrimmed;
               if (openTrimmed != null) {
                  options = StringsKt.replace(openTrimmed, ")", "", false);
               }

               Iterator protectionIterator = RootConstants.protectionPaths.iterator();

               while(protectionIterator.hasNext()) {
                  String protectionPath = (String)protectionIterator.next();
                  if (Intrinsics.areEqual(mountPoint, protectionPath)) {
                     message = "Check " + protectionPath + " compare with " + mountLine;
                     Intrinsics.checkNotNullParameter(message, "message");
                     // Only an exact "rw" field counts; a list such as "ro,seclabel" does not, and
                     // a line without a sixth field is never a detection.
                     if (options != null && StringsKt.split(options, new String[]{","}, false, 0).contains("rw")) {
                        message = "DETECTED " + protectionPath;
                        Intrinsics.checkNotNullParameter(message, "message");
                        return true;
                     }
                  }
               }
            }

            return false;
         }
      } catch (Throwable e) {
         // Any failure, including an IOException from exec, is rethrown unchanged and unchecked
         // instead of being turned into a false result.
         throw sneakyThrow(e);
      }
   }

   public static boolean checkTestKeys() {
      Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_TEST_KEY, "item");
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_TEST_KEY), true)) {
         return false;
      } else {
         String message = "Detect test key: " + Build.TAGS;
         Intrinsics.checkNotNullParameter(message, "message");
         String tags = Build.TAGS;
         // The match is case-sensitive, so "test-keys" must appear in that exact form; a null tag
         // string is not a detection.
         return tags != null && StringsKt.contains(tags, "test-keys", false);
      }
   }

   public static boolean checkOtaCerts() {
      Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_OTA_CERTS, "item");
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_OTA_CERTS), true)) {
         return false;
      } else {
         String otaCertPath = RootConstants.otaCertsPath;
         File otaCertFile = new File(otaCertPath);
         boolean exists = otaCertFile.exists();
         boolean readable = false;
         if (exists) {
            RootUtilNative rootUtil = RootUtilNative.INSTANCE;
            // The three native probes short-circuit, so the file counts as readable only when it
            // exists and every probe succeeds in turn.
            if (rootUtil.statfile(otaCertPath) && rootUtil.checkfopen(otaCertPath) && rootUtil.checkIfStream(otaCertPath)) {
               readable = true;
            }
         }

         // a missing or unreadable certificate file counts as a detection
         return !readable;
      }
   }

   /**
    * Returns the first item whose check is true, in this order, or NO_DETECTION when all are
    * false; checkProtectionPath may throw instead of returning.
    */
   public static APMSecurityItem detect(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (checkRootPackages(context)) {
         return APMSecurityItem.ROOT_APP_PACKAGE;
      } else if (checkDangerousApp(context)) {
         return APMSecurityItem.ROOT_DANGEROUS_APP;
      } else if (checkAppPath()) {
         return APMSecurityItem.ROOT_APP_PATH;
      } else if (checkRelatedApps()) {
         return APMSecurityItem.ROOT_RELATED_APP;
      } else if (checkBinary()) {
         return APMSecurityItem.ROOT_BINARY;
      } else if (checkTestKeys()) {
         return APMSecurityItem.ROOT_TEST_KEY;
      } else if (checkOtaCerts()) {
         return APMSecurityItem.ROOT_OTA_CERTS;
      } else {
         return checkProtectionPath() ? APMSecurityItem.ROOT_PROTECTION_PATH :
                 APMSecurityItem.NO_DETECTION;
      }
   }

   public static boolean checkDangerousApp(Context context) {
      Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_DANGEROUS_APP, "item");
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_DANGEROUS_APP), true)) {
         return false;
      } else {
         int sdkInt = Build.VERSION.SDK_INT;
         String message = "Start Dangerous App on Android " + sdkInt;
         Intrinsics.checkNotNullParameter(message, "message");
         boolean detected = false;
         // package lookups are only attempted below API level 30
         if (sdkInt < 30) {
            // The shared helper stops at the first installed name, so one installed package from
            // the list is enough.
            if (checkPackages(context, RootConstants.dangerousPackages)) {
               detected = true;
            }
         }

         return detected;
      }
   }

   public static boolean checkRootPackages(Context context) {
      Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_APP_PACKAGE, "item");
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_APP_PACKAGE), true)) {
         return false;
      } else {
         int sdkInt = Build.VERSION.SDK_INT;
         String message = "Start checkRootPackages on Android " + sdkInt;
         Intrinsics.checkNotNullParameter(message, "message");
         boolean detected = false;
         // Same API-level gate as checkDangerousApp; at API 30 and above the result is false
         // without asking PackageManager.
         if (sdkInt < 30 && checkPackages(context, RootConstants.packageNames)) {
            detected = true;
         }

         return detected;
      }
   }

   public static boolean checkRelatedApps() {
      Intrinsics.checkNotNullParameter(APMSecurityItem.ROOT_RELATED_APP, "item");
      if (!Intrinsics.areEqual(SecurityItemRegistry.items.get(APMSecurityItem.ROOT_RELATED_APP), true)) {
         return false;
      } else {
         boolean found = false;
         // Unlike checkAppPath, these entries are complete paths used as given, with no directory
         // and file name pairing.
         Iterator pathIterator = RootConstants.relatedAppPaths.iterator();

         while(pathIterator.hasNext()) {
            String filePath = (String)pathIterator.next();
            File file = new File(filePath);
            String message = "Check path: " + file.getAbsolutePath();
            Intrinsics.checkNotNullParameter(message, "message");
            if (file.exists()) {
               message = "DETECTED " + file;
               Intrinsics.checkNotNullParameter(message, "message");
               found = true;
               break;
            }
         }

         if (!found) {
            // Native fallback over the same paths, run only when no File.exists call succeeded;
            // the first probe returning true ends the search.
            boolean nativeFound = false;
            Iterator nativeIterator = RootConstants.relatedAppPaths.iterator();

            while(nativeIterator.hasNext()) {
               String filePath = (String)nativeIterator.next();
               RootUtilNative rootUtil = RootUtilNative.INSTANCE;
               if (rootUtil.statfile(filePath)) {
                  nativeFound = true;
                  break;
               }

               if (rootUtil.checkfopen(filePath)) {
                  nativeFound = true;
                  break;
               }

               if (rootUtil.checkIfStream(filePath)) {
                  nativeFound = true;
                  break;
               }
            }

            return nativeFound;
         } else {
            return found;
         }
      }
   }

   /**
    * Returns true for the first package name PackageManager can resolve; an empty list returns
    * false, and only NameNotFoundException is absorbed, so other errors reach the caller.
    */
   public static boolean checkPackages(Context context, List packageList) {
      PackageManager packageManager = context.getPackageManager();
      Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
      Iterator packageIterator = packageList.iterator();

      while(packageIterator.hasNext()) {
         String name = (String)packageIterator.next();

         try {
            // Flags of 0 request no extra details; only whether the lookup throws
            // NameNotFoundException matters here.
            packageManager.getPackageInfo(name, 0);
            String message = "DETECTED " + name;
            Intrinsics.checkNotNullParameter(message, "message");
            return true;
         } catch (PackageManager.NameNotFoundException e) {
            String message = "Not found this " + name;
            Intrinsics.checkNotNullParameter(message, "message");
         }
      }

      return false;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, the cast is unchecked and the original throwable is thrown as is; the
      // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
      // the branch end.
      throw (T)thrown;
   }
}
