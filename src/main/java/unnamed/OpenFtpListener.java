/*
 * Asks the MainFrame to load data over FTP, passing a fixed message and title that the static
 * block decodes once when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFtpListener implements ActionListener {
	final MainFrame owner;

	private static String message = "";
	private static String title = "";

	public void actionPerformed(ActionEvent e) {
		owner.loadFtpData(message, title);
	}

    OpenFtpListener(MainFrame owner) {
        this.owner = owner;
    }

	private static String decryptString(String in) {
		final int STRING_ENCRYPTION_SALT = 0xffff47a4;

		int strLen = in.length();
		char[] out = new char[strLen];

		for (int i = 0; i < strLen; i++) {
			// Each char is XORed with the mask and cast back to char, which keeps only the low 16
			// bits. Applying the same step twice gives the input back.
			out[i] = (char)(((int)in.charAt(i)) ^ STRING_ENCRYPTION_SALT);
		}

		return new String(out);
	}

	static {
		message = decryptString(message);
		title = decryptString(title);
	}
}
