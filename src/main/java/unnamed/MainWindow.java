/*
 * A standalone frame holds one masked text field with buttons to copy its text to the clipboard,
 * clear it, or show it unmasked. The constructor builds, packs and shows the window at once, and
 * the three handler methods below act on the shared field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JToggleButton;

/**
 * Text window: a masked text field whose text can be shown, copied to the
 * clipboard and cleared.
 */
public class MainWindow extends JFrame {
  /**
   * When true, closing ends the whole JVM, which is how main runs it. When false, closing disposes
   * only this window.
   */
  private boolean exitOnClose = true;
  JPasswordField textField = new JPasswordField(30);
  JButton copyButton = new JButton("Copy");
  JButton clearButton = new JButton("Clear");
  JToggleButton showTextButton = new JToggleButton("Show text");
  /**
   * Captured when the field is created, before any toggling, so the original mask character can be
   * put back after the text was shown.
   */
  private char echoChar = textField.getEchoChar();

  public MainWindow(boolean exitOnClose) {
    super("Text window");
    this.exitOnClose = exitOnClose;
    JPanel mainPanel = new JPanel();
    mainPanel.add(textField);
    copyButton.addActionListener(new CopyListener(this));
    mainPanel.add(copyButton);
    clearButton.addActionListener(new ClearListener(this));
    mainPanel.add(clearButton);
    showTextButton.addActionListener(new ShowTextListener(this));
    mainPanel.add(showTextButton);
    this.getContentPane().add(mainPanel);
    pack();
    this.setResizable(false);
    this.setVisible(true);
  }

  public static void main(String[] args) {
    new MainWindow(true);
  }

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

  void btCopy_actionPerformed(ActionEvent e) {
    // getPassword returns a char array, which is turned into a String for the clipboard.
    MainFrame.copyToClipboard(new String(textField.getPassword()));
  }

  void btClear_actionPerformed(ActionEvent e) {
    textField.setText(null);
  }

  void tbShowText_actionPerformed(ActionEvent e) {
    // Echo char 0 makes JPasswordField show plain text. Deselecting the button restores the saved
    // mask.
    textField.setEchoChar(showTextButton.isSelected() ? 0 : echoChar);
  }
}
