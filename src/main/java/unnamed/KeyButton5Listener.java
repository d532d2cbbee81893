/*
 * On each press, reads the owner's shifted flag and fires the matching label; both labels are
 * shared by all instances and transformed once when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton5Listener implements ActionListener 
{
KeyButton5Listener(KeyboardPanel owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  owner.fireAction(owner.shifted ? KeyButton5Listener.shiftedLabel : KeyButton5Listener.plainLabel);
}

// XOR-decodes an obfuscated string constant.
private static String decrypt(String s)
{
int len = s.length();
char b[] = new char[len];
for (int i = 0; i < len; i++) {
// The mask 0x64c has no bits in the top four bit positions of a char, so those bits of every
// character come through unchanged.
b[i] = (char)(s.charAt(i) ^ 0x64c);
}
return new String(b);
}

private static String shiftedLabel = "";
private static String plainLabel = "";
static {
shiftedLabel = decrypt(shiftedLabel);
plainLabel = decrypt(plainLabel);
}
final KeyboardPanel owner;
}
