/*
 * Tracked event whose frame type number picks an EventFrame in getType, plus factories for two
 * frame kinds. reportAppInfo gathers version and package data, caches a resolved version name on
 * the shared FontWrapper instance, and dispatches the data as type 8, the app-info frame. forType
 * turns a 1-based type into a FrameSource and wraps it as type 13, the flush frame. toValueMap
 * wraps one string in a map under the key value.
 */
package app.analytics;

import app.core.AppContextHolder;
import app.text.AppState;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

public final class FrameSelector extends TrackedEvent
{
	public final int frameType;

	public FrameSelector(PayloadFrame payload, int frameType)
	{
		super(payload);
		this.frameType = frameType;
	}

	/**
	 * Dispatches an app-info frame with the version name, the primary version, the version code and the package name.
	 * A version name read from the package is cached on {@link FontWrapper#getInstance()}.
	 */
	public static void reportAppInfo()
	{
		FontWrapper holder = FontWrapper.getInstance();
		String versionName;
		// Locking the shared holder keeps the empty checks and the cache write together as one
		// step across threads.
		synchronized (holder)
		{
			if (!TextUtils.isEmpty((CharSequence) holder.primaryVersion))
			{
				versionName = (String) holder.primaryVersion;
			} else if (!TextUtils.isEmpty((CharSequence) holder.secondaryVersion))
			{
				versionName = (String) holder.secondaryVersion;
			} else
			{
				PackageInfo info = PackageHelper.INSTANCE.getPackageInfo(AppContextHolder.PACKAGE_NAME);

				if (info != null)
				{
					versionName = info.versionName;
					// With no version name, the version code is used as text, so code 42 becomes
					// "42"; a code of 0 gives "Unknown".
					if (versionName == null)
					{
						long code;
						// API 28 and later give the full long version code; older levels only have
						// the int field.
						if (Build.VERSION.SDK_INT >= 28)
						{
							code = info.getLongVersionCode();
						} else
						{
							code = (long) info.versionCode;
						}

						if (code != 0L)
						{
							versionName = String.valueOf(code);
						} else
						{
							versionName = "Unknown";
						}
					}
				} else
				{
					versionName = "Unknown";
				}

				holder.secondaryVersion = versionName;
				versionName = (String) holder.secondaryVersion;
			}
		}
        // Read again outside the lock; a null or empty value becomes an empty string.
        String primaryVersion = (String) FontWrapper.getInstance().primaryVersion;
        if (TextUtils.isEmpty(primaryVersion))
        {
            primaryVersion = "";
        }

        PackageInfo packageInfo = PackageHelper.INSTANCE.getPackageInfo(AppContextHolder.PACKAGE_NAME);
        // Stays 0 when the package info is unavailable, so the string is then "0".
        long versionCode = 0L;

        if (packageInfo != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        }

        String versionCodeStr = String.valueOf(versionCode);

        PackageInfo pkgInfo = PackageHelper.INSTANCE.getPackageInfo(AppContextHolder.PACKAGE_NAME);
        String packageName = "";

        if (pkgInfo != null && pkgInfo.packageName != null) {
            packageName = pkgInfo.packageName;
        }

        AppInfo appInfo = new AppInfo(versionName, primaryVersion, versionCodeStr, packageName);
		EventDispatcher.getInstance().dispatch(
                new FrameSelector(appInfo, 8));
	}

	public static HashMap toValueMap(String value)
	{
		HashMap map = new HashMap();
		map.put("value", value);
		return map;
	}

	@Override
	public final EventFrame getType()
	{
		// Values 17 and 18 and any unlisted number fall to the default and give SESSION_INFO, the
		// same as 11.
		switch (this.frameType)
		{
			case 0:
				return EventFrame.CCPA_DELETION;
			case 1:
				return EventFrame.EVENTS_SUMMARY;
			case 2:
				return EventFrame.LOCALE;
			case 3:
				return EventFrame.NETWORK;
			case 4:
				return EventFrame.NUM_ERRORS;
			case 5:
				return EventFrame.REPORTING;
			case 6:
				return EventFrame.SESSION_PROPERTIES;
			case 7:
				return EventFrame.TIMEZONE;
			case 8:
				return EventFrame.APP_INFO;
			case 9:
				return EventFrame.APP_STATE;
			case 10:
				return EventFrame.CCPA_OPTOUT;
			case 11:
			default:
				return EventFrame.SESSION_INFO;
			case 12:
				return EventFrame.DEVICE_PROPERTIES;
			case 13:
				return EventFrame.FLUSH_FRAME;
			case 14:
				return EventFrame.FRAME_COUNTER;
			case 15:
				return EventFrame.LAUNCH_OPTIONS;
			case 16:
				return EventFrame.LOCATION;
			case 19:
				return EventFrame.PREVIOUS_SUCCESSFUL_REPORT;
			case 20:
				return EventFrame.REFERRER;
			case 21:
				return EventFrame.REPORTED_ID;
		}
	}

	/**
	 * Creates a flush frame for the given 1-based type; zero is rejected.
	 */
	public static FrameSelector forType(int type)
	{
		// throw null raises a NullPointerException, so 0 never reaches the index arithmetic below.
		if (type == 0)
		{
			throw null;
		}
		else
		{
			// The source gets the 0-based index, while the format lookup takes the original
			// number: type 3 gives index 2 and Format.fromIndex(3).
			FrameSource source = new FrameSource(type - 1, AppState.Format.fromIndex(type));
			return new FrameSelector(source, 13);
		}
	}
}
