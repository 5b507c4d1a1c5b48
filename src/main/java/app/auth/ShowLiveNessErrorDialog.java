package app.auth;

/**
 * Defines a stateless singleton auth event whose equals checks only the type, so every
 * ShowLiveNessErrorDialog equals INSTANCE.
 */
public final class ShowLiveNessErrorDialog extends AuthEvent {

    public static final ShowLiveNessErrorDialog INSTANCE = new ShowLiveNessErrorDialog();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShowLiveNessErrorDialog)) {
            return false;
        }
        ShowLiveNessErrorDialog showLiveNessErrorDialog = (ShowLiveNessErrorDialog) object;
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns a fixed hash, matching the type-only equality above.
        return -1811846801;
    }

    @Override
    public final String toString() {
        return "ShowLiveNessErrorDialog";
    }

}
