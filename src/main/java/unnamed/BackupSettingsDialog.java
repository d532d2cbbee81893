/*
 * Shows a modal dialog that loads the application's backup, cipher, autosave and startup options
 * from the Settings singleton, lets the user edit them, and writes them back only when OK is
 * pressed. The constructor builds the widgets, then copies each stored value into its control.
 * Listener objects reach the private handlers through the static forward methods. Cancel, OK and
 * the window's close control each end the dialog. A single flag records whether a new backup
 * directory was picked, and showDialog returns it once the modal dialog closes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import oracle.jdeveloper.layout.VerticalFlowLayout;

/**
 * This class is a dialog to edit settings: local and FTP backup, the cipher
 * used by the application, the autosave interval and startup options.
 */
public class BackupSettingsDialog extends JDialog
{
	// UI widgets, panels and layouts. There's a ton of these.
	private JTabbedPane tabbedPane = new JTabbedPane();
	private JPanel backupPanel = new JPanel();
	private JPanel cipherPanel = new JPanel();
	private BorderLayout contentLayout = new BorderLayout();
	private VerticalFlowLayout backupLayout = new VerticalFlowLayout();
	private GridLayout cipherLayout    = new GridLayout();
	/**
	 * The five cipher boxes each pair with the cipher name constant of the same ordinal. The
	 * constructor joins them into cipherGroup, so at most one can be selected at a time.
	 */
	private JCheckBox firstCipherBox   = new JCheckBox();
	private JCheckBox thirdCipherBox   = new JCheckBox();
	private JCheckBox secondCipherBox  = new JCheckBox();
	private JCheckBox fourthCipherBox  = new JCheckBox();
	private JCheckBox fifthCipherBox   = new JCheckBox();
	private JPanel buttonPanel         = new JPanel();
	private JButton okButton           = new JButton();
	private JButton cancelButton       = new JButton();
	private ButtonGroup cipherGroup	   = new ButtonGroup();
	// autosave
	private JPanel autosavePanel = new JPanel();
	/**
	 * The range is 0 to 60, because the minimum stays at JSlider's default of 0 and initComponents
	 * sets the maximum. Labels appear every 10 units.
	 */
	private JSlider autosaveSlider = new JSlider();
	private JPanel localBackupPanel = new JPanel();
	private JCheckBox localBackupBox = new JCheckBox();
	private JPanel localDirPanel = new JPanel();
	private BorderLayout localDirLayout = new BorderLayout();
	/**
	 * The field is read-only, so its text changes only through browseDirectory or the constructor.
	 * saveSettings stores whatever path it holds.
	 */
	private JTextField backupDirField = new JTextField();
	private JButton browseButton = new JButton();
	private JCheckBox ftpBackupBox = new JCheckBox();
	private GridLayout ftpGridLayout = new GridLayout();
	private JPanel ftpPanel = new JPanel();
	private VerticalFlowLayout ftpFlowLayout = new VerticalFlowLayout();
	private JPanel ftpHostPanel = new JPanel();
	private JPanel ftpUserPanel = new JPanel();
	private JPanel ftpPasswordPanel = new JPanel();
	private JTextField ftpHostField = new JTextField();
	private JTextField ftpUserField = new JTextField();
	private JPasswordField ftpPasswordField = new JPasswordField();
	private BorderLayout hostLayout = new BorderLayout();
	private BorderLayout userLayout = new BorderLayout();
	private BorderLayout passwordLayout = new BorderLayout();
	private JLabel ftpHostLabel = new JLabel();
	private JLabel ftpUserLabel = new JLabel();
	private JLabel ftpPasswordLabel = new JLabel();
	
	// true if a different backup directory was chosen in the file chooser
	private boolean backupDirChanged = false;
	
	/**
	 * All of these strings are computed once, at class initialisation, by running a literal
	 * through decryptString. The cipher names serve two purposes: they are matched against the
	 * stored cipher in the constructor and written back in saveSettings.
	 */
	private static final String firstCipherName = decryptString("");
	private static final String secondCipherName = decryptString("");
	private static final String thirdCipherName = decryptString("");
	private static final String fourthCipherName = decryptString("");
	private static final String fifthCipherName = decryptString("");
	private static final String zeroTickLabel = decryptString("");
	private static final String dialogTitle = decryptString("");
	private static final String firstCipherLabel = decryptString("");
	private static final String okButtonText = decryptString("");
	private static final String cancelButtonText = decryptString("");
	private static final String autosaveBorderTitle = decryptString("");
	private static final String localBackupText = decryptString("");
	private static final String localDirBorderTitle = decryptString("");
	private static final String browseButtonText = decryptString("");
	private static final String ftpBackupText = decryptString("");
	private static final String ftpBorderTitle = decryptString("");
	private static final String ftpHostLabelText = decryptString("");
	private static final String ftpUserLabelText = decryptString("");
	private static final String ftpPasswordLabelText = decryptString("");
	/**
	 * These strings are passed as the constraint argument to add() on panels that use
	 * BorderLayout, so they decide where each child is placed.
	 */
	private static final String contentConstraint = decryptString("");
	private static final String browseButtonConstraint = decryptString("");
	private static final String labelConstraint = decryptString("");
	private static final String localTabTitle = decryptString("");
	private static final String cipherTabTitle = decryptString("");
	private static final String autosaveTabTitle = decryptString("");
	JPanel loadOptionsPanel = new JPanel();
	VerticalFlowLayout loadOptionsLayout = new VerticalFlowLayout();
	private static final String loadLastFileText = decryptString("");
	JCheckBox loadLastFileBox = new JCheckBox();
	VerticalFlowLayout   optionsLayout          = new VerticalFlowLayout();
	JCheckBox            multiuserBox           = new JCheckBox();
	/**
	 * Unlike most of the strings above, these two are not final.
	 */
	private static String multiuserText         = decryptString("");
	private static String multiuserTooltip      = decryptString("");
	private static final String buttonPanelConstraint = decryptString("");

	protected BackupSettingsDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			// The widgets must be configured before the stored settings are copied into them
			// below. An exception here is only printed, and construction carries on.
			initComponents();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The stored cipher name is compared with each known name. If none matches, no box starts
		// selected, and saveSettings then leaves the cipher unchanged.
		String cipherName = Settings.getInstance().getCipherName();
		if (cipherName.compareTo(firstCipherName) == 0)
			firstCipherBox.setSelected(true);
		if (cipherName.compareTo(secondCipherName) == 0)
			secondCipherBox.setSelected(true);
		if (cipherName.compareTo(thirdCipherName) == 0)
			thirdCipherBox.setSelected(true);
		if (cipherName.compareTo(fourthCipherName) == 0)
			fourthCipherBox.setSelected(true);
		if (cipherName.compareTo(fifthCipherName) == 0)
			fifthCipherBox.setSelected(true);
		
		// The boxes join the group only after the initial selection has been made.
		cipherGroup.add(firstCipherBox);
		cipherGroup.add(secondCipherBox);
		cipherGroup.add(thirdCipherBox);
		cipherGroup.add(fourthCipherBox);
		cipherGroup.add(fifthCipherBox);
		
		// setFtpEnabled and setLocalBackupEnabled both tick the checkbox and enable or disable the
		// fields that depend on it, so the controls start out consistent with the stored flags.
		this.setFtpEnabled(Settings.getInstance().isBackupToFTP());
		loadLastFileBox.setSelected(Settings.getLoadLastFileAtStartup());
		multiuserBox.setSelected (Settings.getInstance().isMultiuserSupport());
		this.setLocalBackupEnabled(Settings.getInstance().isLocalBackup());
		backupDirField.setText(Settings.getInstance().getBackupDir().
																getAbsolutePath());
		backupDirField.setToolTipText(Settings.getInstance().getBackupDir().
																getAbsolutePath());
		ftpHostField.setText(Settings.getInstance().getBackupFTPHost());
		ftpUserField.setText(Settings.getInstance().getBackupFTPUser());
		ftpPasswordField.setText(Settings.getInstance().getBackupFTPPassword());
		// This overwrites the placeholder value of 10 set in initComponents.
		autosaveSlider.setValue(Settings.getInstance().getAutosaveInterval());
		
		// Minor ticks are 1 apart, so a drag snaps to whole units between 0 and 60.
		autosaveSlider.setSnapToTicks(true);
		// give the zero tick its own label
		Hashtable labelTable = autosaveSlider.createStandardLabels(10, 0);
		// createStandardLabels(10, 0) yields labels at 0, 10, 20 and so on up to 60. Putting key 0
		// again replaces the numeric label at 0 with zeroTickLabel.
		labelTable.put(new Integer(0), 
				new JLabel(BackupSettingsDialog.zeroTickLabel));
		autosaveSlider.setLabelTable(labelTable);

		// pack sizes the dialog from the preferred sizes of its contents. That size is then fixed
		// by making it non-resizable, before the window is centred on the frame.
		pack();
		this.setResizable(false);
		
		WindowUtils.centreWindow(frame, this);
	}
	
	/**
	 * Shows the dialog and returns whether the backup directory was changed.
	 */
	public static boolean showDialog(Frame frame)
	{
		// Because the dialog is modal, setVisible blocks until dispose or a close hides it, and
		// only then is the flag read.
		BackupSettingsDialog d = new BackupSettingsDialog(frame, 
				BackupSettingsDialog.dialogTitle, true);
		d.setVisible(true);
		// The flag is true only if browseDirectory picked a path different from the field's text
		// and the dialog was then closed with OK.
		return d.backupDirChanged;
	}
	
	private void initComponents()
	{
		this.getContentPane().setLayout(contentLayout);
		backupPanel.setLayout(backupLayout);
		cipherPanel.setLayout(cipherLayout);
		// With three rows set, the grid takes the five cipher boxes as three rows of two cells,
		// leaving one cell empty.
		cipherLayout.setColumns(2);
		cipherLayout.setRows(3);
		firstCipherBox.setText(BackupSettingsDialog.firstCipherLabel);
		thirdCipherBox.setText(thirdCipherName);
		secondCipherBox.setText(secondCipherName);
		
		fourthCipherBox.setText(fourthCipherName);
		fifthCipherBox.setText(fifthCipherName);
		
		okButton.setText(okButtonText);
		// Each listener wraps this dialog and calls back into the matching private handler through
		// a static forward method.
		okButton.addActionListener(new SaveActionListener(this));
		cancelButton.setText(cancelButtonText);
		cancelButton.addActionListener(new CancelActionListener(this));
		autosavePanel.setLayout(loadOptionsLayout);
		// This is a default only, since the constructor later sets the stored interval.
		autosaveSlider.setValue(10);
		autosaveSlider.setBorder(BorderFactory.createTitledBorder(
				autosaveBorderTitle));
		autosaveSlider.setMaximum(60);
		autosaveSlider.setMajorTickSpacing(10);
		autosaveSlider.setMinorTickSpacing(1);
		autosaveSlider.setPaintLabels(true);
		autosaveSlider.setPaintTicks(true);
		localBackupPanel.setLayout(ftpGridLayout);
		localBackupBox.setText(localBackupText);
		localBackupBox.addActionListener(new LocalBackupActionListener(this));
		localDirPanel.setLayout(localDirLayout);
		localDirPanel.setBorder(BorderFactory.createTitledBorder(
				localDirBorderTitle));
		backupDirField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		backupDirField.setColumns(30);
		// Editing is disabled so that the path can only come from the file chooser.
		backupDirField.setEditable(false);
		backupDirField.setBounds(new Rectangle(0, 0, 8, 20));
		browseButton.setText(browseButtonText);
		browseButton.addActionListener(new BrowseActionListener(this));
		ftpBackupBox.setText(ftpBackupText);
		ftpBackupBox.addActionListener(new FtpBackupActionListener(this));
		ftpPanel.setLayout(ftpFlowLayout);
		ftpPanel.setBorder(BorderFactory.createTitledBorder(ftpBorderTitle));
		ftpHostPanel.setLayout(hostLayout);
		ftpUserPanel.setLayout(userLayout);
		ftpPasswordPanel.setLayout(passwordLayout);
		ftpHostLabel.setText(ftpHostLabelText);
		ftpHostLabel.setPreferredSize(new Dimension(80, 16));
		ftpHostLabel.setMinimumSize(new Dimension(80, 16));
		ftpHostLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		ftpUserLabel.setText(ftpUserLabelText);
		ftpUserLabel.setPreferredSize(new Dimension(80, 16));
		ftpUserLabel.setMinimumSize(new Dimension(80, 16));
		ftpPasswordLabel.setText(ftpPasswordLabelText);
		ftpPasswordLabel.setMinimumSize(new Dimension(80, 16));
		ftpPasswordLabel.setPreferredSize(new Dimension(80, 16));
		loadOptionsPanel.setLayout (optionsLayout) ;
		loadLastFileBox.setText(loadLastFileText);
		multiuserBox.setText(multiuserText);
		multiuserBox.setToolTipText(multiuserTooltip);
		// contentConstraint places the field in the panel's main area, and browseButtonConstraint
		// places the button beside it.
		localDirPanel.add(backupDirField, contentConstraint);
		localDirPanel.add(browseButton, browseButtonConstraint);
		localBackupPanel.add(localBackupBox, null);
		localBackupPanel.add(ftpBackupBox, null);
		backupPanel.add(localBackupPanel, null);
		localDirPanel.add(backupDirField, null);
		backupPanel.add(localDirPanel, null);
		ftpHostPanel.add(ftpHostField, contentConstraint);
		ftpHostPanel.add(ftpHostLabel, labelConstraint);
		ftpPanel.add(ftpHostPanel, null);
		ftpUserPanel.add(ftpUserField, contentConstraint);
		ftpUserPanel.add(ftpUserLabel, labelConstraint);
		ftpPanel.add(ftpUserPanel, null);
		ftpPasswordPanel.add(ftpPasswordField, contentConstraint);
		ftpPasswordPanel.add(ftpPasswordLabel, labelConstraint);
		ftpPanel.add(ftpPasswordPanel, null);
		backupPanel.add(ftpPanel, null);
		tabbedPane.addTab(localTabTitle, backupPanel);
		// Boxes are added first, third, second, fourth, fifth. The grid fills row by row, so this
		// is the order in which they appear.
		cipherPanel.add(firstCipherBox, null);
		cipherPanel.add(thirdCipherBox, null);
		cipherPanel.add(secondCipherBox, null);
		cipherPanel.add(fourthCipherBox, null);
		cipherPanel.add(fifthCipherBox, null);
		tabbedPane.addTab(cipherTabTitle, cipherPanel);
		autosavePanel.add(autosaveSlider, null);
		loadOptionsPanel.add (loadLastFileBox, null);
		loadOptionsPanel.add (multiuserBox, null) ;
		autosavePanel.add (loadOptionsPanel, null);
		tabbedPane.addTab(autosaveTabTitle, autosavePanel);
		// The tabs take the main area of the content pane, and buttonPanelConstraint places the OK
		// and Cancel buttons elsewhere.
		this.getContentPane().add(tabbedPane, contentConstraint);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		this.getContentPane().add(buttonPanel, buttonPanelConstraint);
	}

	/**
	 * This method saves settings and disposes the dialog.
	 */
	private void saveSettings(ActionEvent e)
	{
		// The ButtonGroup allows at most one box to be selected, so at most one of these calls
		// runs. If none is selected, the cipher name is left as it was.
		if(firstCipherBox.isSelected())
			Settings.getInstance().setCipherName(firstCipherName);
		if(secondCipherBox.isSelected())
			Settings.getInstance().setCipherName(secondCipherName);
		if(thirdCipherBox.isSelected())
			Settings.getInstance().setCipherName(thirdCipherName);
		if(fourthCipherBox.isSelected())
			Settings.getInstance().setCipherName(fourthCipherName);
		if(fifthCipherBox.isSelected())
			Settings.getInstance().setCipherName(fifthCipherName);
		
		Settings.getInstance().setLocalBackup(localBackupBox.isSelected());
		// The directory is saved from the field even when local backup is switched off.
		Settings.getInstance().setBackupDir(new File(backupDirField.getText()));
		Settings.getInstance().setBackupToFTP(ftpBackupBox.isSelected());
		Settings.getInstance().setBackupFTPHost(ftpHostField.getText());
		Settings.getInstance().setBackupFTPUser(ftpUserField.getText());
		// getPassword returns a char array, which is turned into a String for Settings.
		Settings.getInstance().setBackupFTPPassword(new String(ftpPasswordField.getPassword()));
		Settings.getInstance().setAutosaveInterval(autosaveSlider.getValue());
		Settings.getInstance().setMultiuserSupport (multiuserBox.isSelected()) ;
		Settings.setLoadLastFileAtStartup (loadLastFileBox.isSelected());
		// dispose ends the modal loop, so showDialog returns right after this call.
		dispose();
	}

	/**
	 * This method closes the dialog.
	 */
	private void cancel(ActionEvent e)
	{
		// Clearing the flag makes showDialog report no directory change, even if one was browsed
		// before cancelling.
		backupDirChanged = false;
		dispose();
	}

	/**
	 * Closing the dialog by its window control cancels it as well.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing through the window control is treated like Cancel, so a directory picked earlier
		// is not reported.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			backupDirChanged = false;
		// The event is still passed on, so the dialog keeps its default closing behaviour.
		super.processWindowEvent(e);
	}
	
	/**
	 * Invokes a JFileChooser dialog to choose the backup directory.
	 */
	private void browseDirectory(ActionEvent e)
	{
		// The chooser opens at the currently shown path.
		JFileChooser chooser = new JFileChooser(backupDirField.getText());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		int returnVal = chooser.showDialog(this, BackupSettingsDialog.okButtonText);
		// Cancelling or closing the chooser leaves both the field and the flag unchanged.
		if(returnVal != JFileChooser.APPROVE_OPTION)
			return;
		File dir = chooser.getSelectedFile();
		if(dir == null)
			return;
		String dirString = dir.getAbsolutePath();
		// The comparison is against the field's current text. For example, choosing /b while the
		// field shows /a sets the flag. Choosing /a again afterwards leaves it true, because the
		// flag is never cleared here.
		if(dirString.compareTo(backupDirField.getText()) != 0)
			backupDirChanged = true;
		// The tooltip repeats the path, since a long path may not fit in the 30-column field.
		backupDirField.setText(dirString);
		backupDirField.setToolTipText(dirString);
	}
	
	/**
	 * This method catches the Local Backup control event.
	 */
	private void localBackupToggled(ActionEvent e)
	{
		// The checkbox is already toggled by the click, so this call only brings the dependent
		// directory field and browse button in line with it.
		this.setLocalBackupEnabled(localBackupBox.isSelected());
	}
	
	/**
	 * This method catches the FTP Backup control event.
	 */
	private void ftpToggled(ActionEvent e)
	{
		this.setFtpEnabled(ftpBackupBox.isSelected());
	}
	
	/**
	 * This method sets the state of the local backup group.
	 */
	private void setLocalBackupEnabled(boolean state)
	{
		// Ticking the box again matters when this is called from the constructor. It is redundant
		// when called from the toggle handler.
		localBackupBox.setSelected(state);
		backupDirField.setEnabled(state);
		browseButton.setEnabled(state);
	}
	
	/**
	 * This method sets the state of the ftp backup group.
	 */
	private void setFtpEnabled(boolean state)
	{
		ftpBackupBox.setSelected(state);
		ftpHostField.setEnabled(state);
		ftpUserField.setEnabled(state);
		ftpPasswordField.setEnabled(state);
	}

	/**
	 * Forwards the FTP Backup event of a listener to the dialog.
	 */
	static void forwardFtpToggled(BackupSettingsDialog dialog, ActionEvent e)
	{
		// These static helpers let listener classes in the same package trigger the private
		// handlers without those handlers being exposed.
		dialog.ftpToggled(e);
	}

	/**
	 * Forwards the Local Backup event of a listener to the dialog.
	 */
	static void forwardLocalBackupToggled(BackupSettingsDialog dialog, ActionEvent e)
	{
		dialog.localBackupToggled(e);
	}

	/**
	 * Forwards the browse button event of a listener to the dialog.
	 */
	static void forwardBrowseDirectory(BackupSettingsDialog dialog, ActionEvent e)
	{
		dialog.browseDirectory(e);
	}

	/**
	 * Forwards the cancel button event of a listener to the dialog.
	 */
	static void forwardCancel(BackupSettingsDialog dialog, ActionEvent e)
	{
		dialog.cancel(e);
	}

	/**
	 * Forwards the OK button event of a listener to the dialog.
	 */
	static void forwardSaveSettings(BackupSettingsDialog dialog, ActionEvent e)
	{
		dialog.saveSettings(e);
	}

	/**
	 * Decrypts a string.
	 */
	private static String decryptString(String s)
	{
		// The mask is cast to a char, so only its low 16 bits act on each character. XOR with the
		// same mask reverses itself, and the output has the same length as the input.
		final int mask = 0xffffae44;
		char[] chars = new char[s.length()];
		for(int i=0; i<chars.length; i++)
			chars[i] = (char)(((char)s.charAt(i) ^ mask));
		return new String(chars);
	}
}
