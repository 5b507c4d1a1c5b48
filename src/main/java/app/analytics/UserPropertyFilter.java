/*
 * Filters user-property events and lets every other event type through. A named event is rejected
 * when its name is empty, from the 201st counted call on, or when it is a new name and 100
 * distinct names are already stored. a() clears both the count and the stored names.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.HashSet;

public final class UserPropertyFilter implements com.flurry.sdk.ft {
    private static final int MAX_ADDS = 200;
    private static final int MAX_SIZE = 100;
    public final HashSet seenNames = new HashSet();
    public int addCount = 0;

    @Override
    public final com.flurry.sdk.ft.a a(com.flurry.sdk.jq event) {
        if (event.a().equals(com.flurry.sdk.jo.I)) {
            String name = ((com.flurry.sdk.jl) event.f()).c;
            if (TextUtils.isEmpty(name)) {
                return com.flurry.sdk.ft.k;
            }
            // The count rises before the check, even for calls rejected later, so calls 1 to 200
            // pass this test and call 201 is the first rejected.
            int i = this.addCount;
            this.addCount = i + 1;
            if (i >= MAX_ADDS) {
                return com.flurry.sdk.ft.l;
            }
            HashSet hashSet = this.seenNames;
            // A name already seen passes even when the set is full, so with 100 names stored a
            // repeat is accepted but a new name is refused.
            if (!hashSet.contains(name) && hashSet.size() >= MAX_SIZE) {
                return com.flurry.sdk.ft.m;
            }
            hashSet.add(name);
            return com.flurry.sdk.ft.a;
        }
        return com.flurry.sdk.ft.a;
    }

    @Override
    public final void a() {
        this.seenNames.clear();
        this.addCount = 0;
    }
}
