/*
 * Forwards clicks of the ChecksumFrame browse button, event included, to btBrowse_actionPerformed
 * on the frame given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChecksumFrame_browseButton_actionAdapter implements ActionListener {
  final ChecksumFrame adaptee;

  ChecksumFrame_browseButton_actionAdapter(ChecksumFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btBrowse_actionPerformed(e);
  }
}
