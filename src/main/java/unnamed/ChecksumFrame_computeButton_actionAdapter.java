/*
 * Forwards clicks of the ChecksumFrame compute button, event included, to
 * btBerechne_actionPerformed on the frame given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChecksumFrame_computeButton_actionAdapter implements ActionListener {
  final ChecksumFrame adaptee;

  ChecksumFrame_computeButton_actionAdapter(ChecksumFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btBerechne_actionPerformed(e);
  }
}
