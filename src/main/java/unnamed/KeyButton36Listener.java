/*
 * Sends enabledValue to the owning KeyboardPanel when it is shifted and disabledValue otherwise;
 * both strings are XOR-transformed with 0x3b5a once, at class initialization.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton36Listener implements ActionListener {
	final KeyboardPanel owner;

	private static String enabledValue = "";
	private static String disabledValue = "";

	public void actionPerformed(ActionEvent e) {
		String insertText = (owner.shifted ? enabledValue : disabledValue);
		owner.fireAction(insertText);
	}

    KeyButton36Listener(KeyboardPanel owner) {
        this.owner = owner;
    }

	private static String decryptString(String in) {
		final int STRING_ENCRYPTION_SALT = 0x3b5a;

		int strLen = in.length();
		char[] out = new char[strLen];

		for (int i = 0; i < strLen; i++) {
			out[i] = (char)(((int)in.charAt(i)) ^ STRING_ENCRYPTION_SALT);
		}

		return new String(out);
	}

	static {
		// The static block comes after the field initializers, and since static code runs in
		// source order, these assignments are the ones that last.
		enabledValue = decryptString(enabledValue);
		disabledValue = decryptString(disabledValue);
	}
}
