/*
 * A window with a display field and one button that writes a new random 50-character password on
 * every press. The frame is its own button listener and shows itself from the constructor. The
 * static labels pass through decryptString once at class load, before any constructor reads them.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.security.SecureRandom;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Passwortgenerator für JPassKeeper.
 * <p>
 * 	Bei jedem Bestätigen des Buttons erzeugt dieser ein zufälliges Passwort. 
 * </p>
 */

public class PassGeneratorFrame extends JFrame
	implements ActionListener {
	/**
	 * SecureRandom drives both the choice of each character and whether a letter is upper-cased.
	 */
	private Random random = new SecureRandom();
	private DisplayField display = new DisplayField(40);
	/**
	 * Decides whether closing the window ends the whole process or disposes only this frame.
	 */
	private boolean exitOnClose = true;

	private static String title = "";
	private static String buttonLabel = "";
	private static String iconPath = "";
	private static String initialText = "";
	
	static {
		title = decryptString(title);
		buttonLabel = decryptString(buttonLabel);
		iconPath = decryptString(iconPath);
		initialText = decryptString(initialText);
	}
	
	public PassGeneratorFrame(boolean exitOnc) {
		super(title);
		this.exitOnClose = exitOnc;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(display);
		JButton button = new JButton(buttonLabel);
		button.addActionListener(this);
		buttonPanel.add(button);
		this.getContentPane().add(buttonPanel);
		this.pack();
		setIconImage(Toolkit.getDefaultToolkit().createImage(getClass().getResource(iconPath)));
		setResizable(false);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		//erzeugt für jeden Aufruf ein neues zufälliges Passwort
		display.setText(initialText);
		// Builds the password by appending to the field text reset just above. nextInt(36) in
		// radix 36 maps 0–9 to digits and 10–35 to 'a'–'z'; for example 11 gives 'b', which
		// becomes 'B' when the coin flip returns 0.
		for (int i = 0; i < 50; i++) {
			char c;
			do {
				c = Character.forDigit(random.nextInt(36), 36);
			} while (!Character.isLetterOrDigit(c));
			if (Character.isLetter(c))
				if (random.nextInt(2) == 0) 
					c = Character.toUpperCase(c);
			display.setText(display.getText() + c);
		}
		
	}

	/**
	 * On closing, a frame built with true ends the process, as main does; otherwise only this
	 * window is disposed. The event still reaches the superclass handler afterwards.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			if (exitOnClose) System.exit(0);
			else this.dispose();
		}
		super.processWindowEvent(e);
	}
	
	public static void main(String[] args) {
		new PassGeneratorFrame(true);
	}
	
	/**
	 * XORs each character with a fixed mask, so the output keeps the input's length.
	 */
	private static String decryptString(String str) {
		int len = str.length();
		char[] decryptedChars = new char[len];
		for(int i = 0; i < len; i++)
			decryptedChars[i] = (char) (0xfffed571 ^ str.charAt(i));
		return new String(decryptedChars);
	}
}
