/*
 * Provides one raw Comparator whose branch picks the ordering. It compares camera2 Size by pixel
 * count or aspect ratio, camera1 Camera.Size by area, width or height, CameraFormat values, or
 * cache entries. The sign and tie rules come from the helper called.
 */
package com.jalvolia.sdk;

import android.hardware.Camera;
import android.util.Size;

import java.util.Comparator;

// Compares sizes, formats or entries, the comparison chosen by branch.
public final class SortComparator implements Comparator {
    public final int branch;

    public SortComparator(int i) {
        this.branch = i;
    }

    @Override
    public final int compare(Object o, Object o2) {
        // Both arguments are cast to the branch's type, so sorting elements of another type throws
        // ClassCastException. Branch 6 and any unmatched value compare CacheStore entries.
        switch (this.branch) {
            case 0:
                return Camera2Controller.compareByPixelCount((Size) o, (Size) o2);
            case 1:
                return Camera2Controller.compareByAspectRatio((Size) o, (Size) o2);
            case 2:
                return Camera1Controller.compareByArea((Camera.Size) o, (Camera.Size) o2);
            case 3:
                return Camera1Controller.compareByWidth((Camera.Size) o, (Camera.Size) o2);
            case 4:
                return Camera1Controller.compareByHeight((Camera.Size) o, (Camera.Size) o2);
            case 5:
                return CameraFormatSelector.compareFormats((CameraFormat) o, (CameraFormat) o2);
            default:
                return CacheStore.compareEntries((CacheStore.Entry) o, (CacheStore.Entry) o2);
        }
    }
}
