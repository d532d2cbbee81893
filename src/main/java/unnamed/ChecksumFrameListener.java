/*
 * Responds to an action event by constructing a new ChecksumFrame with the argument false, keeping
 * its MainFrame owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChecksumFrameListener implements ActionListener 
{
ChecksumFrameListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  new ChecksumFrame(false);
}

final MainFrame owner;
}
