/*
 * Sends primaryText or secondaryText to the owning KeyboardPanel per press, picked by its shifted
 * flag; both strings pass through one XOR step when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton26Listener implements ActionListener {
	private static String primaryText = "";
	
	private static String secondaryText = "";
	
	final KeyboardPanel owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String text;
		if (owner.shifted) {
			text = primaryText;
		}
		else {
			text = secondaryText;
		}
		this.owner.fireAction(text);
	}
	
	KeyButton26Listener(KeyboardPanel owner) {
		this.owner = owner;
	}
	
	static {
		primaryText = decryptString(primaryText);
		secondaryText = decryptString(secondaryText);
	}
	
	private static String decryptString(final String string) {
		final int iLen = string.length();
		char[] charArr = new char[iLen];
		for (int i = 0; i < iLen; ++i) {
			// XOR with a fixed value undoes itself: running a result through this routine again
			// with 0x8c46 gives back the original characters.
			charArr[i] = (char)(string.charAt(i) ^ 0x8c46);
		}
		return new String(charArr);
	}
}
