package unnamed;

import java.io.IOException;

/**
 * An exception reporting an unsuccessful or invalid reply from a remote
 * application protocol.
 */
public class ProtocolReplyException extends IOException
{
	/**
	 * The status code if applicable; -1 for local problems (such as invalid
	 * data.) Note, however, that replyCode == -1 can also denote a remote
	 * invalid status code.
	 */
	private int replyCode = -1;

	/**
	 * Constructs a new ProtocolReplyException with the specified message.
	 *
	 * @param   message   the detail message. The detail message is saved for
	 *          later retrieval by the {@link Throwable#getMessage()} method.
	 */
	public ProtocolReplyException(String message)
	{
		super(message);
	}

	/**
	 * Constructs a new ProtocolReplyException with the specified message and
	 * reporting a status code returned from the remote host.
	 *
	 * @param   message   the detail message. The detail message is saved for
	 *          later retrieval by the {@link Throwable#getMessage()} method.
	 * @param   replyCode the code returned by the remote host, if that code
	 *          is interpretable as an integer
	 */
	public ProtocolReplyException(String message, String replyCode)
	{
		super(message);
		try
		{
			this.replyCode = Integer.parseInt(replyCode);
		}
		catch (NumberFormatException e)
		{
			this.replyCode = -1;
		}
	}

	/**
	 * Returns a status code associated with this exception.
	 *
	 * @return the status code; -1 if none was given or if the given code
	 *         was not an integer.
	 */
	public int getReplyCode()
	{
		return replyCode;
	}
}
