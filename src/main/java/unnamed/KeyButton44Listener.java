/*
 * Passes textValue to the owning KeyboardPanel while it is shifted, or altTextValue otherwise; the
 * strings are shared by all instances and transformed once when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton44Listener implements ActionListener {
  final KeyboardPanel adaptee;

  private static String textValue = "";
  private static String altTextValue = "";

  /* decode the masked strings once at class load */
  static {
    textValue = decryptString(textValue);
    altTextValue = decryptString(altTextValue);
  }

  public void actionPerformed(ActionEvent e) {
    String s;
    if (adaptee.shifted)
      s = textValue;
    else
      s = altTextValue;
    adaptee.fireAction(s);
  }

  KeyButton44Listener(KeyboardPanel adaptee) {
    this.adaptee = adaptee;
  }

  private static String decryptString(String s) {
    int length = s.length();
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // XOR with 0xc408 is its own inverse, so running the routine twice returns the original
      // characters.
      chars[i] = (char) (s.charAt(i) ^ 0xc408);
    }
    return new String(chars);
  }
}
