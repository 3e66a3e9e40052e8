/*
 * Builds every key of the XML layout as an EnterKey and keeps in enterKey the key whose first code
 * is 10, the newline code.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

public class EnterKeyboard extends android.inputmethodservice.Keyboard {
    public Key enterKey;

    public EnterKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = new EnterKey(res, parent, x, y, parser);
        // If several keys carry code 10, the last one parsed is kept.
        if (key.codes[0] == 10) {
            enterKey = key;
        }
        return key;
    }

    public static class EnterKey extends Keyboard.Key {

        public EnterKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public boolean isInside(int x, int y) {
            // For the cancel key, y is shifted up 10 px before the hit test, so touches up to 10
            // px below the key still count.
            final boolean cancelKey = codes[0] == Keyboard.KEYCODE_CANCEL;
            return super.isInside(x, cancelKey ? y - 10 : y);
        }
    }

}
