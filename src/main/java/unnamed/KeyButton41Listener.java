/*
 * Sends the single string textValue to the owning KeyboardPanel on every press; both branches of
 * the shift test pick the same value, so the shift state does not change the output.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton41Listener implements ActionListener {
  final KeyboardPanel adaptee;

  private static String textValue = "";

  /* decode the masked strings once at class load */
  static {
    textValue = decryptString(textValue);
  }

  public void actionPerformed(ActionEvent e) {
    String s;
    if (adaptee.shifted)
      s = textValue;
    else
      s = textValue;
    adaptee.fireAction(s);
  }

  KeyButton41Listener(KeyboardPanel adaptee) {
    this.adaptee = adaptee;
  }

  private static String decryptString(String s) {
    int length = s.length();
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // 0xd36d fits in 16 bits, so the cast keeps every bit of the XOR result.
      chars[i] = (char) (s.charAt(i) ^ 0xd36d);
    }
    return new String(chars);
  }
}
