package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Collects named timestamps and prints them to standard output.
 */
public class TimingLog
{
	/** not meant to be instantiated */
	protected TimingLog(){}
	
	/** all marks, each a name, a separator and a timestamp, filled by
	 * <code>mark(String)</code> and used by <code>print()</code>
	 *
	 * not synchronized
	 */
	private static Vector marks = new Vector();
	
	/** denotes whether the timing log was started by <code>start()</code>
	 *
	 * not synchronized
	 */
	private static boolean started = false;	
	
	/** the name of the "start" item which is also the first in the list
	 * of entries.
	 */
	private static final String startMark = decryptString("");
	/** a delimiter between a mark name and its timestamp */
	private static final String separator = decryptString("");
	/** the name of the "last" item which is written by <code>print()</code>.
	 */
	private static final String endMark = decryptString("");
	
	/** call this first, before any <code>mark()</code> operations */
	public static final void start()
	{
		if (started) return;
		started = true;
		
		// clean out
		marks = new Vector();
		
		mark(startMark);
	}

	/** call this at any point to write to the log the system time at that
	 * point
	 * 
	 * not sync, not reentrant
	 */
	public static final void mark(String name)
	{
		marks.add(name + separator + System.currentTimeMillis());
	}	
	
	/** outputs all accumulated marks and clears the list; does nothing
	 * before the first <code>start()</code>.
	 * 
	 * not sync, not reentrant
	 */
	public static final void print()
	{
		if (!started) return;
		
		mark(endMark);
		
		Enumeration e = marks.elements();
		while (e.hasMoreElements())
		{
			System.out.println(e.nextElement().toString());
		}
		
		// clean out
		marks = new Vector();
	}
	
	private static String decryptString(String s)
	{
		final int mask = 0xffff1b87;
		char[] chars = new char[s.length()];
		for(int i=0; i<chars.length; i++)
			chars[i] = (char)(((char)s.charAt(i) ^ mask));
		return new String(chars);
	}
}
