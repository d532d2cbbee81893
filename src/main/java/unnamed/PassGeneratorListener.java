/*
 * Opens a new PassGeneratorFrame, passing false, each time an action event is delivered; the
 * MainFrame owner is only stored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PassGeneratorListener implements ActionListener 
{
PassGeneratorListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  new PassGeneratorFrame(false);
}

final MainFrame owner;
}
