/*
 * Sends textValue to the owning KeyboardPanel when it is shifted and altTextValue otherwise,
 * passing the declared strings unchanged on every press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton47Listener implements ActionListener {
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

  KeyButton47Listener(KeyboardPanel adaptee) {
    this.adaptee = adaptee;
  }
}
