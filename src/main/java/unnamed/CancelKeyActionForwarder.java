/*
 * Action listener passing every received event unchanged to onCancelKey of the OkCancelDialog it
 * was constructed with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelKeyActionForwarder implements ActionListener {
  final OkCancelDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.onCancelKey(e);
  }

  CancelKeyActionForwarder(OkCancelDialog adaptee) {
    this.adaptee = adaptee;
  }
}
