package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleStateListener implements ActionListener 
{
ToggleStateListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  MainFrame._invokePmObjectClicked(owner, MainFrame._getCurrentlySelectedPmObject(owner));
}

final MainFrame owner;
}
