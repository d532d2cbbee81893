/*
 * The two static strings are replaced once, during class initialization, by their XOR-transformed
 * forms, and every instance shares them; shift state is read fresh on each press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ActionListener of the screen keyboard panel; types one of two
// values depending on the panel's shift state
class KeyButton37Listener implements ActionListener {

    // owning keyboard panel
    final KeyboardPanel panel;

    private static String onValue = "";

    private static String offValue = "";

    static {
        // Static initializers run in source order, so this block must stay below the field
        // declarations, or the field initializers would reset both values.
        onValue = decryptString(onValue);
        offValue = decryptString(offValue);
    }

    
    // on action fired
    public void actionPerformed(ActionEvent e) {

        String key;

        // pick the value matching the panel's shift state
        if ( panel.shifted ) 
            key = onValue;
        else key = offValue;

        // pass the value to the panel
        panel.fireAction( key );

    }

    KeyButton37Listener( KeyboardPanel panel ) {
        super();
        this.panel = panel;
    }

    private static String decryptString(String toDecrypt) {
        int len = toDecrypt.length();
        char[] result = new char[len];
        for (int i = 0; i < len; i++)
            result[i] = (char)( toDecrypt.charAt(i) ^ 0xffffea94 );
        return new String(result);
    }

}
