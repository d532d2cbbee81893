/*
 * Forwards one of two prepared strings to the owning KeyboardPanel when its button fires:
 * primaryText while the panel is shifted, secondaryText when it is not.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton33Listener implements ActionListener {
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
	
	KeyButton33Listener(KeyboardPanel owner) {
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
			// 0xc2bd fits in 16 bits, so no bits are lost in the cast, and applying the XOR twice
			// restores each character.
			charArr[i] = (char)(string.charAt(i) ^ 0xc2bd);
		}
		return new String(charArr);
	}
}
