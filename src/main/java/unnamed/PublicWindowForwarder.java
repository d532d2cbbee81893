package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PublicWindowForwarder implements ActionListener {

  PublicWindowForwarder(MainFrame mainFrame) {
    owner = mainFrame;
  }
  public void actionPerformed(ActionEvent e) {
       owner.handleAction(e);
       }
  final MainFrame owner;
}
