/*
 * Modal login dialog that collects a host, user id and password, preloads them from Settings and
 * writes them back when it closes. The constructor lays out three titled rows plus an OK/Cancel
 * row, centres the window and copies the stored flags and values into the fields. Callers use
 * showDialog, which blocks until the dialog goes away, then saves each value only if its save box
 * is ticked and reports how it ended. The getters read the fields afterwards.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import oracle.jdeveloper.layout.VerticalFlowLayout;

public class FtpLoginDialog extends JDialog {
  public static final int RESULT_OK = 0;
  public static final int RESULT_NONE = -1;
  private JPanel hostPanel = new JPanel();
  private VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
  private JPanel loginPanel = new JPanel();
  private JPanel passwordPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();
  private JTextField hostField = new JTextField();
  private JTextField loginField = new JTextField();
  private JCheckBox saveHostBox = new JCheckBox();
  private JCheckBox saveLoginBox = new JCheckBox();
  private JCheckBox savePasswordBox = new JCheckBox();
  private JButton okButton = new JButton();
  private JButton cancelButton = new JButton();
  private BorderLayout hostLayout = new BorderLayout();
  private BorderLayout loginLayout = new BorderLayout();
  private BorderLayout passwordLayout = new BorderLayout();
  /**
   * Starts as RESULT_NONE and only the OK handler sets it to RESULT_OK; cancelling or closing the
   * window leaves it unchanged.
   */
  private int result = RESULT_NONE;
  private JPasswordField passwordField = new JPasswordField();
  private ActionMap actionMap = new ActionMap();

  private static String title = "";
  private static String emptyText = "";
  private static String hostBorderTitle = "";
  private static String loginBorderTitle = "";
  private static String passwordBorderTitle = "";
  private static String saveLabel = "";
  private static String okLabel = "";
  private static String cancelLabel = "";
  private static String firstConstraint = "";
  private static String lastConstraint = "";

  /* decode the masked strings once at class load */
  static {
    // Each label and layout constraint is decoded once, before any dialog is constructed, so
    // jbInit reads final values.
    title = decryptString(title);
    emptyText = decryptString(emptyText);
    hostBorderTitle = decryptString(hostBorderTitle);
    loginBorderTitle = decryptString(loginBorderTitle);
    passwordBorderTitle = decryptString(passwordBorderTitle);
    saveLabel = decryptString(saveLabel);
    okLabel = decryptString(okLabel);
    cancelLabel = decryptString(cancelLabel);
    firstConstraint = decryptString(firstConstraint);
    lastConstraint = decryptString(lastConstraint);
  }

  protected FtpLoginDialog() {
    this(null);
  }

  public FtpLoginDialog(Frame frame) {
    // The third argument makes the dialog modal, which is what lets showDialog block in
    // setVisible.
    super(frame, title, true);
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // pack runs before centreWindow so the dialog has its final size when positioned; the parent
    // frame may be null when built through the protected constructor.
    pack();
    WindowUtils.centreWindow(frame, this);
    // Fields are filled from Settings after layout, so the dialog opens showing whatever
    // showDialog last stored.
    saveHostBox.setSelected(Settings.getSaveFTPHost());
    saveLoginBox.setSelected(Settings.getSaveFTPUserId());
    savePasswordBox.setSelected(Settings.getSaveFTPPassword());
    hostField.setText(Settings.getFTPHost());
    loginField.setText(Settings.getFTPUserId());
    passwordField.setText(Settings.getFTPPassword());
  }

  public int showDialog() {
    // For this modal dialog the call returns only after OK or Cancel disposes the window or the
    // user closes it.
    setVisible(true);
    /* store the dlg values permanent */
    Settings.setSaveFTPHost(this.saveHostBox.isSelected());
    // The flags are saved on every exit, OK or not, so unticking a box takes effect even after
    // Cancel.
    Settings.setSaveFTPPassword(this.savePasswordBox.isSelected());
    Settings.setSaveFTPUserId(this.saveLoginBox.isSelected());
    // An unticked box overwrites the stored value with emptyText, so a value typed without saving
    // is not kept for the next dialog.
    if (this.saveHostBox.isSelected())
      Settings.setFTPHost(this.hostField.getText());
    else
      Settings.setFTPHost(emptyText);
    if (this.saveLoginBox.isSelected())
      Settings.setFTPUserId(this.loginField.getText());
    else
      Settings.setFTPUserId(emptyText);
    if (this.savePasswordBox.isSelected())
      Settings.setFTPPassword(new String(this.passwordField.getPassword()));
    else
      Settings.setFTPPassword(emptyText);
    /* return if cancel or OK was pressed */
    return this.result;
  }

  private void jbInit() {
    this.getContentPane().setLayout(verticalLayout);
    hostPanel.setLayout(hostLayout);
    hostPanel.setBorder(BorderFactory.createTitledBorder(hostBorderTitle));
    loginPanel.setLayout(loginLayout);
    loginPanel.setBorder(BorderFactory.createTitledBorder(loginBorderTitle));
    passwordPanel.setLayout(passwordLayout);
    passwordPanel.setBorder(BorderFactory.createTitledBorder(passwordBorderTitle));
    // Focus runs host, login, password, OK, Cancel and back to host, forming a loop.
    hostField.setNextFocusableComponent(this.loginField);
    hostField.setColumns(30);
    loginField.setNextFocusableComponent(this.passwordField);
    saveHostBox.setText(saveLabel);
    saveHostBox.setAlignmentX(RIGHT_ALIGNMENT);
    saveHostBox.setHorizontalAlignment(SwingConstants.CENTER);
    saveLoginBox.setText(saveLabel);
    saveLoginBox.setHorizontalAlignment(SwingConstants.CENTER);
    savePasswordBox.setText(saveLabel);
    savePasswordBox.setHorizontalAlignment(SwingConstants.CENTER);
    okButton.setText(okLabel);
    okButton.setNextFocusableComponent(cancelButton);
    okButton.setActionMap(actionMap);
    // Besides the action listener, a key listener lets Enter typed on the focused button trigger
    // it through doClick.
    okButton.addKeyListener(new FtpLoginDialog_okButton_keyAdapter(this));
    okButton.addActionListener(new FtpLoginDialog_okButton_actionAdapter(this));
    cancelButton.setText(cancelLabel);
    cancelButton.setNextFocusableComponent(this.hostField);
    cancelButton.setActionMap(actionMap);
    cancelButton.addKeyListener(new FtpLoginDialog_cancelButton_keyAdapter(this));
    cancelButton.addActionListener(new
                                   FtpLoginDialog_cancelButton_actionAdapter(this));
    passwordField.setNextFocusableComponent(okButton);
    hostPanel.add(hostField, firstConstraint);
    hostPanel.add(saveHostBox, lastConstraint);
    this.getContentPane().add(hostPanel, firstConstraint);
    loginPanel.add(loginField, firstConstraint);
    loginPanel.add(saveLoginBox, lastConstraint);
    this.getContentPane().add(loginPanel, null);
    passwordPanel.add(savePasswordBox, lastConstraint);
    passwordPanel.add(passwordField, firstConstraint);
    this.getContentPane().add(passwordPanel, null);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    this.getContentPane().add(buttonPanel, null);
  }

  void okButton_actionPerformed(ActionEvent e) {
    // Setting result here is the only way showDialog can return RESULT_OK.
    result = RESULT_OK;
    dispose();
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    // Cancel only closes the dialog; a fresh dialog's result keeps its RESULT_NONE start value.
    dispose();
  }

  /**
   * The getters read the live fields, so after showDialog they return what was typed whether or
   * not it was saved.
   */
  public String getHostname() {
    return this.hostField.getText();
  }

  public String getLoginname() {
    return this.loginField.getText();
  }

  public String getPassword() {
    return new String(this.passwordField.getPassword());
  }

  /**
   * Only the newline key char counts; doClick fires the button's action listeners just as a mouse
   * click would.
   */
  void okButton_keyTyped(KeyEvent e) {
    if (e.getKeyChar() == '\n') {
      this.okButton.doClick();
    }
  }

  void cancelButton_keyTyped(KeyEvent e) {
    if (e.getKeyChar() == '\n') {
      this.cancelButton.doClick();
    }
  }

  /**
   * The same char-wise XOR mapping with a different constant: applying it twice returns the input,
   * and an empty string stays empty.
   */
  private static String decryptString(String s) {
    int length = s.length();
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (s.charAt(i) ^ 0x2048);
    }
    return new String(chars);
  }
}
