/*
 * Builds a modal Swing dialog that asks for a password, optionally a second time for confirmation,
 * and returns it as bytes. showPasswordDialog calls the constructor, which lays out the fields,
 * checkboxes, buttons and strength bar. It then blocks in setVisible until a handler disposes the
 * dialog, and reads the stored password afterwards. Listener objects are built with the dialog
 * instance, and package-visible forward methods expose the private handlers, which share the
 * password array, the active-field flag and the keypad. The strength bar is recomputed from the
 * first field by comparing the bit length of charset size to the power of password length against
 * a static maximum.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;

/**
 * The dialog itself is the ActionListener registered on the keypad, so keypad presses arrive in
 * actionPerformed.
 */
public class PasswordDialog
		extends JDialog
		implements ActionListener {
	
	// Password
	private char[] password = null;	
	
	// Flags
	private boolean confirmRequired = false;
	private boolean cancelEnabled = false;
	/**
	 * Tracks whether a KeyboardPanel is currently attached; setKeypadVisible compares against it,
	 * so a request for the current state does nothing.
	 */
	public boolean keypadVisible = false;
	/**
	 * Set by the focus handlers of the two fields and read by actionPerformed to pick which field
	 * receives keypad input; it starts true because the first field gets focus on construction.
	 */
	private boolean firstFieldActive = true;
	
	// Keypad
	private KeyboardPanel keypad = null;
	
	// Random
	private Random random = null;
	
	// Components and layouts
	private JPanel mainPanel = new JPanel();
	private GridLayout buttonGridLayout = new GridLayout();
	private JPanel firstFieldPanel = new JPanel();
	private JPanel confirmFieldPanel = new JPanel();
	private JPasswordField firstField = new JPasswordField();
	private JPasswordField confirmField = new JPasswordField();
	private GridBagLayout mainLayout = new GridBagLayout();
	private JPanel checkPanel = new JPanel();
	private JPanel contentPanel = new JPanel();
	private BorderLayout contentLayout = new BorderLayout();
	private BorderLayout keypadLayout = new BorderLayout();
	private BorderLayout confirmFieldLayout = new BorderLayout();
	private BorderLayout firstFieldLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JButton randomButton = new JButton();
	private GridLayout buttonLayout = new GridLayout();
	private JCheckBox showCharsCheckBox = new JCheckBox();
	private JCheckBox keypadCheckBox = new JCheckBox();
	private FlowLayout checkLayout = new FlowLayout();
	private JPanel strengthPanel = new JPanel();
	private JProgressBar strengthBar = new JProgressBar();
	private BorderLayout strengthLayout = new BorderLayout();
	private JLabel strengthLabel = new JLabel();
	private JLabel hintLabel = new JLabel();
	
	// Max password value
	private static BigInteger maxValue = null;
	
	// Strings (encrypted)
	private static String dialogTitle = "";
	
	private static String firstFieldTitle = "";
	
	private static String confirmFieldTitle = "";
	
	private static String okText = "";
	
	private static String fontName = "";
	
	private static String cancelText = "";
	
	private static String randomCommand = "";
	
	private static String randomText = "";
	
	private static String showCharsText = "";
	
	private static String keypadText = "";
	
	private static String strengthPrefix = "";
	
	private static String strengthSuffix = "";
	
	private static String strengthLabelText = "";
	
	private static String hintText = "";
	
	private static String centerConstraint = "";
	
	private static String eastConstraint = "";
	
	private static String southConstraint = "";
	
	private static String southConstraintPanel = "";
	
	private static String baseNumber = "";
	
	private static String mismatchMessage = "";
	
	private static String keypadConstraint = "";
		
	static {
		// Each static String is replaced by its decoded form in place; the field initializers
		// above run first, since they precede this block in the text.
		dialogTitle = decryptString(dialogTitle);
		firstFieldTitle = decryptString(firstFieldTitle);
		confirmFieldTitle = decryptString(confirmFieldTitle);
		okText = decryptString(okText);
		fontName = decryptString(fontName);
		cancelText = decryptString(cancelText);
		randomCommand = decryptString(randomCommand);
		randomText = decryptString(randomText);
		showCharsText = decryptString(showCharsText);
		keypadText = decryptString(keypadText);
		strengthPrefix = decryptString(strengthPrefix);
		strengthSuffix = decryptString(strengthSuffix);
		strengthLabelText = decryptString(strengthLabelText);
		hintText = decryptString(hintText);
		centerConstraint = decryptString(centerConstraint);
		eastConstraint = decryptString(eastConstraint);	
		southConstraint = decryptString(southConstraint);
		southConstraintPanel = decryptString(southConstraintPanel);
		baseNumber = decryptString(baseNumber);
		mismatchMessage = decryptString(mismatchMessage);
		keypadConstraint = decryptString(keypadConstraint);
		// Must follow the decoding of baseNumber, which is parsed as a base-10 integer; baseNumber
		// to the 256th power is the ceiling the strength bar is measured against until
		// setKeyLength replaces it.
		maxValue = new BigInteger(baseNumber, 10).pow(256);
	}
	
	// Default constructor
	protected PasswordDialog() {
		// Uses the decoded dialogTitle and requires confirmation, and the next constructor enables
		// cancel; with a null owner the dialog has no parent frame.
		this(null, dialogTitle, true);
	}
	
	// Constructor with parameters
	protected PasswordDialog(Frame owner, String title, boolean confirmRequired) {
		this(owner, title, confirmRequired, true);
	}

	// Constructor with more parameters
	protected PasswordDialog(Frame owner, String title, boolean confirmRequired, boolean cancelEnabled) {
		// The third argument makes the dialog modal, so setVisible(true) blocks the caller until
		// dispose is called.
		super(owner, title, true);
		this.confirmRequired = confirmRequired;
		this.cancelEnabled = cancelEnabled;
		try {
			initComponents();
		} catch(Exception e) {
			// A failure while building the components is only printed; the dialog is still packed
			// and positioned with whatever was built.
			e.printStackTrace();
		}
		pack();
		setResizable(false);
		// Center on screen
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension diaSize = getSize();
		// Centres by subtracting half the dialog size from half the screen size, e.g. a 1920-pixel
		// screen and a 400-pixel dialog give x = 960 - 200 = 760.
		setLocation((scrSize.width / 2) - (diaSize.width / 2),
				(scrSize.height / 2) - (diaSize.height / 2));
		firstField.requestFocus();
	}

	// Initialize GUI
	private void initComponents() {
		getContentPane().setLayout(contentLayout);
		addWindowListener(new WindowCloseListener(this));
		mainPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		mainPanel.setLayout(mainLayout);
		buttonGridLayout.setColumns(1);
		buttonGridLayout.setRows(2);
		firstFieldPanel.setBorder(BorderFactory.createTitledBorder(firstFieldTitle));
		firstFieldPanel.setLayout(firstFieldLayout);
		confirmFieldPanel.setBorder(BorderFactory.createTitledBorder(confirmFieldTitle));
		confirmFieldPanel.setLayout(confirmFieldLayout);
		firstField.setColumns(32);
		firstField.setNextFocusableComponent(confirmField);
		// Every edit of the first field, including setText from the keypad or the random
		// generator, fires this listener and so refreshes the strength bar; edits of the confirm
		// field do not.
		firstField.getDocument().addDocumentListener(
			new DocumentChangeListener(this));
		firstField.addActionListener(new PasswordEnterListener(this));
		firstField.addMouseListener(new FirstFieldMouseListener(this));
		firstField.addFocusListener(new FirstFieldFocusListener(this));
		confirmField.setColumns(32);
		confirmField.addMouseListener(new ConfirmFieldMouseListener(this));
		confirmField.addFocusListener(new ConfirmFieldFocusListener(this));
		checkPanel.setLayout(checkLayout);
		contentPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		buttonPanel.setLayout(buttonLayout);
		okButton.setSelected(true);
		okButton.setActionCommand(okText);
		okButton.setFont(new java.awt.Font(fontName, java.awt.Font.PLAIN, 11));
		okButton.setText(okText);
		okButton.addActionListener(new PasswordOkListener(this));
		cancelButton.setActionCommand(cancelText);
		cancelButton.setFont(new java.awt.Font(fontName, java.awt.Font.PLAIN, 11));
		cancelButton.setText(cancelText);
		cancelButton.addActionListener(new PasswordCancelListener(this));
		randomButton.setActionCommand(randomCommand);
		randomButton.setFont(new java.awt.Font(fontName, java.awt.Font.PLAIN, 11));
		randomButton.setText(randomText);
		randomButton.setNextFocusableComponent(firstField);
		randomButton.addActionListener(new RandomPasswordListener(this));
		buttonLayout.setColumns(1);
		buttonLayout.setRows(3);
		showCharsCheckBox.setText(showCharsText);
		showCharsCheckBox.addActionListener(new ShowCharsListener(this));	
		keypadCheckBox.setText(keypadText);
		keypadCheckBox.addActionListener(new KeypadCheckListener(this));
		strengthPanel.setBorder(BorderFactory.createTitledBorder(
			strengthPrefix + (maxValue.bitLength() - 1) + strengthSuffix));
		strengthPanel.setLayout(strengthLayout);
		strengthBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		strengthBar.setMaximum(0);
		strengthBar.setMaximum(100);
		strengthLabel.setText(strengthLabelText);
		strengthLabel.setMinimumSize(new Dimension(50, 0));
		strengthLabel.setPreferredSize(new Dimension(50, 0));
		strengthLabel.setHorizontalAlignment(SwingConstants.CENTER);
		strengthLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		hintLabel.setText(hintText);
		hintLabel.setMinimumSize(new Dimension(50, 16));
		hintLabel.setPreferredSize(new Dimension(50, 16));
		hintLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		hintLabel.setHorizontalAlignment(SwingConstants.CENTER);
		firstFieldPanel.add(firstField, centerConstraint);
		mainPanel.add(firstFieldPanel,
			new GridBagConstraints(0, 0, 4, 1, 1.0, 1.0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));
		confirmFieldPanel.add(confirmField, centerConstraint);
		// Add second field to dialog
		if (confirmRequired) {
			mainPanel.add(confirmFieldPanel,
				new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		checkPanel.add(showCharsCheckBox, null);
		checkPanel.add(keypadCheckBox, null);
		mainPanel.add(checkPanel,
			new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		if (!cancelEnabled) {
			cancelButton.setEnabled(false);
		}
		buttonPanel.add(randomButton, null);
		// The button column sits at grid column 4 and spans rows 0 and 1, beside the field panels,
		// which span columns 0 to 3.
		mainPanel.add(buttonPanel,
			new GridBagConstraints(4, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		contentPanel.setLayout(keypadLayout);
		contentPanel.add(mainPanel, centerConstraint);
		strengthPanel.add(strengthBar, centerConstraint);
		strengthPanel.add(strengthLabel, eastConstraint);
		strengthPanel.add(hintLabel, southConstraint);
		contentPanel.add(strengthPanel, southConstraintPanel);
		getContentPane().add(contentPanel, centerConstraint);
	}
	
	
	/**
	 * Shows the password prompt dialog with an optional confirmation field. Returns null
	 * if either the cancel button is pressed or the entries in the confirmation field do
	 * not match.
	 * 
	 * @param frame Owner frame.
	 * @param title Window title.
	 * @param confirmRequired Confirm password needed?
	 * @param cancelEnabled Enable cancel button?
	 * @return Password or null if cancel button is clicked.
	 */
	public static byte[] showPasswordDialog(Frame frame, 
			String title, boolean confirmRequired, boolean cancelEnabled) {
		// setVisible blocks on the modal dialog, so the password is read only after OK, cancel or
		// window closing has disposed it.
		PasswordDialog pd = 
			new PasswordDialog(frame, title, confirmRequired, cancelEnabled);
		pd.setVisible(true);
		// Returns null after cancel, window close, a confirmation mismatch or an empty entry.
		return pd.getPasswordBytes();
	}

	/**
	 * Set the key length. This changes the strength indicator in the GUI.
	 */
	public static void setKeyLength(int keyLen) {
		// Replaces the maximum shared by every dialog; an open dialog's bar uses it on the next
		// edit, but a strength panel title is fixed when its dialog is built. A negative keyLen
		// makes pow throw ArithmeticException.
		maxValue = new BigInteger(baseNumber, 10).pow(keyLen);
	}

	// OK button event
	private void onOk(ActionEvent e) {
		password = firstField.getPassword();
		// Compare given passwords
		if (confirmRequired &&
		!Arrays.equals(password, confirmField.getPassword())) {
			// A mismatch clears the password before the error message, so the empty check below is
			// skipped and the dialog still closes, leaving the caller with null.
			password = null;
			JOptionPane.showMessageDialog(this,
				mismatchMessage,
				dialogTitle,
				JOptionPane.ERROR_MESSAGE);		
		}
		// Check if password is empty
		if (password != null && password.length == 0) {
			// An empty entry is treated like cancel, so callers never receive a zero-length array.
			password = null;
		}
		dispose();
	}

	// Cancel button event
	private void onCancel(ActionEvent e) {
		password = null;
		dispose();
	}

	// Return password as byte array
	private byte[] getPasswordBytes() {
		// Null means no usable password was entered; otherwise the characters are encoded with the
		// platform default charset, so the same password can give different bytes on different
		// platforms.
		if (password == null) {
			return null;
		}
		// encode with platform default character set
		return new String(password).getBytes();
	}

	// Toggle keypad visibility
	private void setKeypadVisible(boolean isVisible) {
		// Check for identical visibility
		if (keypadVisible == isVisible) {
			return;
		}
		keypadVisible = isVisible;
		if (keypadVisible) {
			// The dialog is resizable only while pack recomputes its size for the added or removed
			// keypad, then locked again.
			setResizable(true);
			// Show keypad
			keypad = new KeyboardPanel();
			// Keypad presses are delivered to this dialog's actionPerformed.
			keypad.addActionListener(this);
			contentPanel.add(keypad, keypadConstraint);
			pack();
			setResizable(false);
		} else {
			setResizable(true);
			// Hide keypad
			contentPanel.remove(keypad);
			// The reference is dropped so a new KeyboardPanel is built the next time the keypad is
			// shown.
			keypad = null;
			pack();
			setResizable(false);
		}
	}

	// Event for pressing keys on the keypad
	public void actionPerformed(ActionEvent e) {
		// Append to the active field
		if (firstFieldActive) {
			// The text is rebuilt as the current contents plus the key's action command, so each
			// press appends at the end whatever the caret position; for the first field the
			// resulting document change also updates the strength bar.
			firstField.setText(new String(firstField.getPassword()) + e.getActionCommand());
		} else {
			confirmField.setText(new String(confirmField.getPassword()) + e.getActionCommand());
		}
	}

	// Password 1 focus
	private void onFirstFieldFocus(FocusEvent e) {
		firstFieldActive = true;
	}

	// Password 2 focus
	private void onConfirmFieldFocus(FocusEvent e) {
		firstFieldActive = false;
	}

	// Show password chars
	private void toggleEchoChar(ActionEvent e) {
		// An echo character of 0 makes a JPasswordField display its text as typed, and '*' masks
		// each character again; both fields switch together even when the confirm field is not
		// shown.
		if (showCharsCheckBox.isSelected()) {
			// Show password characters
			firstField.setEchoChar((char) 0);
			firstField.repaint();
			confirmField.setEchoChar((char) 0);
			confirmField.repaint();
		} else {
			// Hide password characters   
			firstField.setEchoChar('*');
			firstField.repaint();
			confirmField.setEchoChar('*');
			confirmField.repaint();
		}
	}

	// Generate random password
	private void generateRandomPassword(ActionEvent event) {
		StringBuffer pass = new StringBuffer();
		// Check for PRNG object
		if (random == null) {
			// The SecureRandom is created on first use and kept for later clicks.
			random = new SecureRandom();
		}
		firstField.setText(dialogTitle);
		// Build random password
		for (int i = 0; i < 45; ++i) {
			char c;
			while (true) {
				// nextInt(126) yields 0 to 125, and forDigit with radix 36 returns the null
				// character for 36 and up, so the loop retries until it gets 0-9 or a-z; e.g. 35
				// maps to 'z', while 40 is rejected.
				c = Character.forDigit(random.nextInt(126), 36);
				if (Character.isLetter(c) || Character.isDigit(c)) {
					break;
				}
			}
			// Each letter is upper-cased with probability one half, so the 45 characters come from
			// digits and both letter cases.
			if (Character.isLetter(c) && random.nextInt(2) == 0) {
				c = Character.toUpperCase(c);                       
			}
			pass.append(c);
		}
		// Setting the text fires the first field's document listener, so the bar reflects the
		// generated password. Only the first field is filled; with confirmation required the user
		// must still enter it in the confirm field.
		firstField.setText(pass.toString());
	}

	// Mouse events on the password fields (no action)
	private void onFirstFieldMouse(MouseEvent e) {
	}

	private void onConfirmFieldMouse(MouseEvent e) {
	}

	// Clean up
	private void onWindowClosing(WindowEvent e) {
		// Closing the window counts as cancel, so the caller gets null.
		password = null;
		dispose();
	}
    
	// Compute password strength   
	private void updateStrength(char[] password) {
		// Get set size
		int set = computeCharsetSize(password);
		// Number of possible passwords
		BigInteger strength =
			new BigInteger(Integer.toString(set), 10).pow(password.length);
		// The bit count of set^length as a percentage of maxValue's bit count; e.g. 8 characters
		// of lower case and digits give 36^8 = 2821109907456, 42 bits, so value = 4200 /
		// maxValue.bitLength(). The progress bar model clamps anything above 100.
		int value = (strength.bitLength() * 100) / maxValue.bitLength();
		strengthBar.setValue(value);
	}

	// Compute character set size
	private int computeCharsetSize(char[] password) {
		int set = 0;
		boolean containsLower = false;
		boolean containsUpper = false;
		boolean containsDigit = false;
		boolean containsOther = false;
		// Check for whitespace password
		if (new String(password).trim().length() == 0) {
			// Empty and whitespace-only input both give a set size of 1, so 1^length has a single
			// bit and the bar stays near zero.
			return 1;
		}
		// Check which characters are contained
		for (int i = 0; i < password.length; ++i) {
			// Ranges are tested in order; '!' to '@' covers 32 codes, but the digits among them
			// are caught by the earlier branch, leaving 22. Characters outside all four ranges,
			// such as '[' or non-ASCII letters, add nothing, and a password made only of them
			// yields a set of 0 and a strength of 0.
			if (password[i] >= 'a' && password[i] <= 'z') {
				containsLower = true;
			} else if (password[i] >= 'A' && password[i] <= 'Z') {
				containsUpper = true;
			} else if (password[i] >= '0' && password[i] <= '9') {
				containsDigit = true;
			} else if (password[i] >= '!' && password[i] <= '@') {
				containsOther = true;
			}
		}
		// Add to existing set size
		if (containsLower) {
			// Each class present adds its full size once, e.g. "aB3!" gives 26 + 26 + 10 + 22 =
			// 84.
			set += 26;
		}
		if (containsUpper) {
			set += 26;
		}
		if (containsDigit) {
			set += 10;
		}
		if (containsOther) {
			set += 22;
		}
		return set;
	} 
	
	// Event for password input
	private void onDocumentChanged(DocumentEvent e) {
		// Only the first field drives the strength indicator.
		updateStrength(firstField.getPassword());
	}
	
	// Entry points of the listeners
	static void forwardOk(PasswordDialog dialog, ActionEvent e) {
		dialog.onOk(e);
	}

	static void forwardCancel(PasswordDialog dialog, ActionEvent e) {
		dialog.onCancel(e);
	}

	static void forwardGenerateRandomPassword(PasswordDialog dialog, ActionEvent e) {
		dialog.generateRandomPassword(e);
	}

	static void forwardDocumentChanged(PasswordDialog dialog, DocumentEvent e) {
		dialog.onDocumentChanged(e);
	}

	static void forwardFirstFieldMouse(PasswordDialog dialog, MouseEvent e) {
		dialog.onFirstFieldMouse(e);
	}

	static void forwardFirstFieldFocus(PasswordDialog dialog, FocusEvent e) {
		dialog.onFirstFieldFocus(e);
	}

	static void forwardConfirmFieldMouse(PasswordDialog dialog, MouseEvent e) {
		dialog.onConfirmFieldMouse(e);
	}

	static void forwardConfirmFieldFocus(PasswordDialog dialog, FocusEvent e) {
		dialog.onConfirmFieldFocus(e);
	}

	static void forwardWindowClosing(PasswordDialog dialog, WindowEvent e) {
		dialog.onWindowClosing(e);
	}

	void forwardToggleEchoChar(ActionEvent e) {
		toggleEchoChar(e);
	}

	void forwardSetKeypadVisible(boolean isVisible) {
		setKeypadVisible(isVisible);
	}

	/**
	 * Exposes the keypad checkbox to other classes in the package.
	 */
	JCheckBox getKeypadCheckBox() {
		return keypadCheckBox;
	}

	// Decrypt string with static key
	private static String decryptString(String string) {
		char[] real = new char[string.length()];
		for (int i = 0; i < real.length; ++i) {
			// Each character is XORed with the constant and cast back to 16 bits, so applying the
			// same operation twice returns the input; the output has the same length as the input.
			real[i] = (char) (string.charAt(i) ^ 0xffff1167);
		}
		return new String(real);
	}
}
