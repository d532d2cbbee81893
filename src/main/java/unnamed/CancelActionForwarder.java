/*
 * Action listener that hands each event it receives to onCancel of the OkCancelDialog given when
 * it was built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionForwarder implements ActionListener {
  final OkCancelDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.onCancel(e);
  }

  CancelActionForwarder(OkCancelDialog adaptee) {
    this.adaptee = adaptee;
  }
}
