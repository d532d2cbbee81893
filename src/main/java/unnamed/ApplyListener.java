/*
 * Applies the edited text to the node selected in the owning MainFrame at the moment of the click.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener 
{
ApplyListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  MainFrame.applyText(owner, MainFrame.selectedNode(owner));
}

final MainFrame owner;
}
