package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PublicEventForwarder implements ActionListener {

  PublicEventForwarder(MainFrame mainFrame) {
    owner = mainFrame;
  }
  public void actionPerformed(ActionEvent e) {
       owner.handleEvent(e);
       }
  final MainFrame owner;
}
