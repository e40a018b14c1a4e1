/*
 * Maps each MarketKind ordinal to a case number: 1 for APPLE_ITUNES, 2 for GOOGLE_PLAY and 0 for
 * any other. A NoSuchFieldError for an absent constant is swallowed, so the other entry still
 * loads.
 */
package unnamed;

import com.dormevo.messages.kinds.MarketKind;

public final class MarketKindMap {

    public static final int[] $SwitchMap$com$dormevo$messages$kinds$MarketKind = new int[MarketKind.values().length];

    static {
        try {
            $SwitchMap$com$dormevo$messages$kinds$MarketKind[MarketKind.APPLE_ITUNES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dormevo$messages$kinds$MarketKind[MarketKind.GOOGLE_PLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
