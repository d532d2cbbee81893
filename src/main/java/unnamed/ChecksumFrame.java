/*
 * Swing window that computes two message digests of a chosen file in a single read pass and shows
 * each as hex text. The constructor builds the layout, looks up both digest algorithms and
 * displays the frame. Browse fills the path field from a file chooser; Compute rereads that field,
 * streams the file into whichever digests exist and writes the results. The selected file is
 * shared between the two handlers, so Browse reopens at the last path. Every static string field
 * passes through decryptString when the class loads, before any instance reads it.
 */
package unnamed;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public final class ChecksumFrame extends JFrame {
  /**
   * Chooses between ending the whole JVM and only disposing this window when the user closes it.
   */
  private boolean exitOnClose = true;
  /**
   * Null until Browse approves a file or Compute runs; both handlers overwrite it.
   */
  private File selectedFile = null;
  JPanel mainPanel = new JPanel();
  GridLayout mainLayout = new GridLayout();
  JPanel filePanel = new JPanel();
  JPanel firstResultPanel = new JPanel();
  JPanel secondResultPanel = new JPanel();
  DisplayField fileField = new DisplayField();
  JButton browseButton = new JButton();
  DisplayField firstResultField = new DisplayField();
  DisplayField secondResultField = new DisplayField();
  JButton computeButton = new JButton();
  /**
  * hier kommen bei Bedarf einfach weitere MessageDigest-Klassen rein
  */
  MessageDigest firstDigest = null;
  MessageDigest secondDigest = null;
  /**
   * Only indices 0 to 15 are ever read, because toHex masks each value with 0xf before indexing.
   */
  final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
      '9',
      'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
      'p',
      'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

  private static String firstAlgorithm = "";
  private static String secondAlgorithm = "";
  private static String iconPath = "";
  private static String windowTitle = "";
  private static String fileBorderTitle = "";
  private static String firstBorderTitle = "";
  private static String secondBorderTitle = "";
  private static String browseLabel = "";
  private static String computeCommand = "";
  private static String computeLabel = "";
  private static String contentConstraint = "";
  private static String defaultDirectory = "";
  private static String fileMissingMessage = "";
  private static String errorTitle = "";
  private static String hexSeparator = "";

  /* decode the masked strings once at class load */
  static {
    // Each field is replaced by its own decoded form; the order does not matter because no entry
    // depends on another.
    firstAlgorithm = decryptString(firstAlgorithm);
    secondAlgorithm = decryptString(secondAlgorithm);
    iconPath = decryptString(iconPath);
    windowTitle = decryptString(windowTitle);
    fileBorderTitle = decryptString(fileBorderTitle);
    firstBorderTitle = decryptString(firstBorderTitle);
    secondBorderTitle = decryptString(secondBorderTitle);
    browseLabel = decryptString(browseLabel);
    computeCommand = decryptString(computeCommand);
    computeLabel = decryptString(computeLabel);
    contentConstraint = decryptString(contentConstraint);
    defaultDirectory = decryptString(defaultDirectory);
    fileMissingMessage = decryptString(fileMissingMessage);
    errorTitle = decryptString(errorTitle);
    hexSeparator = decryptString(hexSeparator);
  }

  /**
   * The layout is built first so pack can size the frame from real components; a failure in jbInit
   * is only printed and construction continues.
   */
  public ChecksumFrame(boolean exitOnClose) {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.exitOnClose = exitOnClose;
    try {
      // If the algorithm is unavailable the exception is dropped and the digest stays null, which
      // makes Compute skip that result field.
      firstDigest = MessageDigest.getInstance(firstAlgorithm);
    } catch (Exception e) {
    }
    try {
      secondDigest = MessageDigest.getInstance(secondAlgorithm);
    } catch (Exception e) {
    }
    // pack sizes the frame to its components after jbInit has added them, and that size is then
    // locked.
    pack();
    this.setResizable(false);
    this.setIconImage(
        java.awt.Toolkit.getDefaultToolkit().createImage(this.getClass().
        getResource(iconPath)));
    // show makes the frame visible, so constructing it is enough to open the window, which is all
    // main does.
    this.show();
  }

  private void jbInit() {
    this.setTitle(windowTitle);
    mainPanel.setLayout(mainLayout);
    mainPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    // One column of three rows: the file row holding both buttons, then one row per digest result.
    mainLayout.setColumns(1);
    mainLayout.setRows(3);
    filePanel.setBorder(BorderFactory.createTitledBorder(fileBorderTitle));
    firstResultPanel.setBorder(BorderFactory.createTitledBorder(firstBorderTitle));
    secondResultPanel.setBorder(BorderFactory.createTitledBorder(
        secondBorderTitle));
    fileField.setColumns(25);
    browseButton.setActionCommand(browseLabel);
    browseButton.setText(browseLabel);
    browseButton.addActionListener(new ChecksumFrame_browseButton_actionAdapter(this));
    firstResultField.setColumns(40);
    secondResultField.setColumns(40);
    computeButton.setActionCommand(computeCommand);
    computeButton.setText(computeLabel);
    computeButton.addActionListener(new ChecksumFrame_computeButton_actionAdapter(this));
    filePanel.add(fileField, null);
    filePanel.add(browseButton, null);
    filePanel.add(computeButton, null);
    mainPanel.add(filePanel, null);
    firstResultPanel.add(firstResultField, null);
    mainPanel.add(firstResultPanel, null);
    secondResultPanel.add(secondResultField, null);
    mainPanel.add(secondResultPanel, null);
    this.getContentPane().add(mainPanel, contentConstraint);
  }

  public static void main(String[] args) {
    new ChecksumFrame(true);
  }

  /**
   * Closing either ends the process or disposes only this frame; the event still goes to the
   * superclass afterwards.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      if (exitOnClose) {
        System.exit(0);
      } else {
        dispose();
      }
    }
    super.processWindowEvent(e);
  }

  void btBrowse_actionPerformed(ActionEvent e) {
    // The chooser opens at the last chosen file's path, or at defaultDirectory before any file was
    // chosen.
    JFileChooser dlg = new JFileChooser((selectedFile == null ? defaultDirectory :
        selectedFile.getAbsolutePath()));
    // Any outcome other than approval, such as cancel or an error, leaves the field and
    // selectedFile unchanged.
    if (dlg.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    selectedFile = dlg.getSelectedFile();
    if (selectedFile != null) {
      fileField.setText(selectedFile.getAbsolutePath());
    }
  }

  void btBerechne_actionPerformed(ActionEvent e) {
    try {
      // The path comes from the text field, not from the last Browse, so a typed path is used as
      // it stands.
      selectedFile = new File(fileField.getText());
      // canRead is false for a missing file as well as for an unreadable one; both show the error
      // with the file's name and stop before any digest is touched.
      if (!selectedFile.canRead()) {
        JOptionPane.showMessageDialog(this,
                                      fileMissingMessage +
                                      selectedFile.getName(), errorTitle,
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      try (FileInputStream fis = new FileInputStream(selectedFile)) {
        int read = 0;
        byte[] buffer = new byte[100000];
        // read returns -1 at end of file, and that last call feeds nothing because of the read >=
        // 0 guards. A 250000-byte file arrives as 100000, 100000 and 50000 bytes, then -1 ends the
        // loop.
        while (read != -1) {
          read = fis.read(buffer, 0, buffer.length);
          if (firstDigest != null && read >= 0) {
            firstDigest.update(buffer, 0, read);
          }
          if (secondDigest != null && read >= 0) {
            secondDigest.update(buffer, 0, read);
          }
        }
      }
      // digest finishes the hash over all chunks; a null digest leaves its field showing whatever
      // text it had before.
      if (firstDigest != null)
        firstResultField.setText(toHex(firstDigest.digest()));
      if (secondDigest != null)
        secondResultField.setText(toHex(secondDigest.digest()));
      if (firstDigest != null)
        firstDigest.reset();
      if (secondDigest != null)
        secondDigest.reset();
    } catch (IOException ex) {
      ex.printStackTrace();
      // Resetting discards bytes fed before the failure, so the next Compute starts from an empty
      // state; both fields are then cleared and the message shown.
      if (firstDigest != null)
        firstDigest.reset();
      if (secondDigest != null)
        secondDigest.reset();
      firstResultField.setText("");
      secondResultField.setText("");
      JOptionPane.showMessageDialog(this, ex.getMessage(), errorTitle,
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Writes two characters per byte, high nibble first, plus hexSeparator after every byte
   * including the last. For 0x3c the first pass puts 'c' at index 1, the shift leaves 3, and the
   * second pass puts '3' at index 0, giving "3c".
   */
  private static String toHex(byte[] b) {
    StringBuffer result = new StringBuffer();
    int temp;
    char[] hexChars = new char[2];
    for (int i = 0; i < b.length; i++) {
      temp = 2;
      for (int k = 0; k < hexChars.length; k++) {
        hexChars[--temp] = hexDigits[(b[i] & 0xf)];
        // The compound shift writes back into the array, so the input bytes are altered; for a
        // negative byte the sign bits shifted in are cut off by the next 0xf mask, e.g. 0xab still
        // yields 'b' then 'a'.
        b[i] >>>= 4;
      }
      result.append(hexChars).append(hexSeparator);
    }
    return result.toString();
  }

  /**
   * The cast to char keeps only the low 16 bits of the XOR, so each char maps to exactly one char
   * and applying the method twice returns the input; an empty string gives an empty string.
   */
  private static String decryptString(String s) {
    int length = s.length();
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (s.charAt(i) ^ 0xffffdc7a);
    }
    return new String(chars);
  }
}
