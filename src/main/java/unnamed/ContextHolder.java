package unnamed;

import android.content.Context;

/**
 * To provide Application contexts to an object which does not have one itself.
 */
public final class ContextHolder {
    /**
     * Public and mutable, so users of a holder see whichever context was set last.
     */
    public Context context;

    /**
     * To initialize {@code ContextHolder} with {@code Application}'s {@code Context}.
     * @param context a context to be held inside {@code ContextHolder}
     */
    public ContextHolder(Context context) {
        this.context = context;
    }
}
