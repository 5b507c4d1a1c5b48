package app.analytics;

import android.text.TextUtils;

import java.util.HashSet;

public final class UserPropertyFilter implements PropertyFilter {
    private static final int MAX_ADDS = 200;
    private static final int MAX_SIZE = 100;
    public final HashSet seenNames = new HashSet();
    public int addCount = 0;

    @Override
    public final InstallationRegistry check(BaseFrame event) {
        if (event.getFrameType().equals(FrameType.USER_PROPERTY)) {
            String name = ((RangeHolder) event.frame).value;
            if (TextUtils.isEmpty(name)) {
                return PropertyFilter.REJECT_EMPTY;
            }
            // The counter rises on every non-empty property, including ones refused below, so from
            // the 201st call on every property is refused until reset().
            int i = this.addCount;
            this.addCount = i + 1;
            if (i >= MAX_ADDS) {
                return PropertyFilter.REJECT_LIMIT;
            }
            HashSet hashSet = this.seenNames;
            // Names already held still pass after 100 distinct names are stored; only a new name
            // beyond that cap is refused.
            if (!hashSet.contains(name) && hashSet.size() >= MAX_SIZE) {
                return PropertyFilter.REJECT_DUPLICATES;
            }
            hashSet.add(name);
            return PropertyFilter.ALLOW;
        }
        return PropertyFilter.ALLOW;
    }

    @Override
    public final void reset() {
        this.seenNames.clear();
        this.addCount = 0;
    }
}
