/*
 * Sends textValue to the owning KeyboardPanel when it is shifted and altTextValue otherwise, using
 * the strings exactly as they are declared, with no transformation.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton38Listener implements ActionListener {
  final KeyboardPanel adaptee;

  private static String textValue = "";
  private static String altTextValue = "";

  public void actionPerformed(ActionEvent e) {
    String s;
    if (adaptee.shifted)
      s = textValue;
    else
      s = altTextValue;
    adaptee.fireAction(s);
  }

  KeyButton38Listener(KeyboardPanel adaptee) {
    this.adaptee = adaptee;
  }
}
