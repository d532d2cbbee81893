/*
 * Action listener that passes each event it receives straight to onOk of its stored
 * OkCancelDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionForwarder implements ActionListener {
  final OkCancelDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.onOk(e);
  }

  OkActionForwarder(OkCancelDialog adaptee) {
    this.adaptee = adaptee;
  }
}
