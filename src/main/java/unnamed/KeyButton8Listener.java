/*
 * Sends one of two fixed key labels to the owning KeyboardPanel when its button fires. It picks
 * the shifted label whenever the panel's shifted flag is set, and it decodes both labels once when
 * the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton8Listener implements ActionListener 
{
KeyButton8Listener(KeyboardPanel owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  owner.fireAction(owner.shifted ? KeyButton8Listener.shiftedLabel : KeyButton8Listener.plainLabel);
}

// XOR-decodes an obfuscated string constant.
private static String decrypt(String s)
{
int len = s.length();
char b[] = new char[len];
for (int i = 0; i < len; i++) {
b[i] = (char)(s.charAt(i) ^ 0xfffed363);
}
return new String(b);
}

private static String shiftedLabel = "";
private static String plainLabel = "";
static {
// The static block runs before any actionPerformed call, so fireAction always receives the decoded
// labels.
shiftedLabel = decrypt(shiftedLabel);
plainLabel = decrypt(plainLabel);
}
final KeyboardPanel owner;
}
