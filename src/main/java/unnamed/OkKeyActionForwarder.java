/*
 * Action listener that forwards each received event to onOkKey of the OkCancelDialog stored at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkKeyActionForwarder implements ActionListener {
  final OkCancelDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.onOkKey(e);
  }

  OkKeyActionForwarder(OkCancelDialog adaptee) {
    this.adaptee = adaptee;
  }
}
