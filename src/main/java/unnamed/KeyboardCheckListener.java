/*
 * Copies the shift check box's selection into the panel's shared shifted flag, which the key
 * button listeners read on every click.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ActionListener of the shift check box of the keyboard panel
class KeyboardCheckListener implements ActionListener {
  final KeyboardPanel adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.shifted = adaptee.shiftCheckBox.isSelected();
  }

  KeyboardCheckListener(KeyboardPanel adaptee) {
    this.adaptee = adaptee;
  }
}
