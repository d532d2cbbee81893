/*
 * Holds a mutable pair of name and data strings. toString returns only the name, so any display
 * that calls it shows the name and keeps the data hidden.
 */
package unnamed;

public class TreeDataElement 
{
public TreeDataElement(String name, String data)
{
  this.data = TreeDataElement.emptyText;
  this.name = TreeDataElement.emptyText;
  // The fields are first set to the decoded default and then overwritten, so a null argument
  // leaves its field null.
  this.data = data;
  this.name = name;
}

public String getName()
{
  return name;
}

public String getData()
{
  return data;
}

public String toString()
{
  return name;
}

public void setName(String name)
{
  this.name = name;
}

public void setData(String data)
{
  this.data = data;
}

/**
 * Equality stays identity-based, so two elements with the same name and data are not equal.
 */
public boolean equals(Object o)
{
  return super.equals(o);
}

// XOR-decodes an obfuscated string constant.
private static String decrypt(String s)
{
int len = s.length();
char b[] = new char[len];
for (int i = 0; i < len; i++) {
b[i] = (char)(s.charAt(i) ^ 0x17a47);
}
return new String(b);
}

private static String emptyText = "";
static {
emptyText = decrypt(emptyText);
}
String name;
String data;
}
