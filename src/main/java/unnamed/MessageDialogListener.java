/*
 * Shows an information dialog over its MainFrame owner when an action fires. The dialog uses a
 * text and a title that are decoded once when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class MessageDialogListener implements ActionListener 
{
MessageDialogListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  // Passing the owner as parent makes the modal dialog appear over that frame.
  JOptionPane.showMessageDialog(owner, MessageDialogListener.messageText, MessageDialogListener.messageTitle, JOptionPane.INFORMATION_MESSAGE);
}

// XOR-decodes an obfuscated string constant.
private static String decrypt(String s)
{
int len = s.length();
char b[] = new char[len];
for (int i = 0; i < len; i++) {
b[i] = (char)(s.charAt(i) ^ 0xd02);
}
return new String(b);
}

private static String messageText = "";
private static String messageTitle = "";

static {
// The static initialiser runs once, before any instance can show the dialog, so the dialog always
// gets decoded text.
messageText = decrypt(messageText);
messageTitle = decrypt(messageTitle);
}
final MainFrame owner;
}
