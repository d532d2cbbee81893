/*
 * Speaks the FTP control protocol over one socket and opens a new passive data socket for each
 * transfer. The constructor connects and consumes the greeting; login and setType follow before
 * put or get. Every command writes one CRLF-terminated line and reads the full reply, and
 * readReply turns 4xx and 5xx codes into ProtocolReplyException. quit ends the session and always
 * closes the control socket.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small FTP client: login, transfer type, passive store and retrieve.
 * A reply with a 4xx or 5xx code throws a ProtocolReplyException.
 */
public class FTPClient {
	private static final Pattern PASSIVE_ADDRESS =
		Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)");

	private Socket control;
	private BufferedReader reader;
	private Writer writer;

	/**
	 * Connects to the server and reads its greeting.
	 */
	public FTPClient(String host, int port) throws IOException {
		control = new Socket(host, port);
		// ISO-8859-1 maps each byte to one char, so replies and commands pass through without
		// charset errors.
		reader = new BufferedReader(new InputStreamReader(
			control.getInputStream(), StandardCharsets.ISO_8859_1));
		writer = new OutputStreamWriter(control.getOutputStream(),
			StandardCharsets.ISO_8859_1);
		readReply();
	}

	public void login(String user, String password) throws IOException {
		// PASS is sent only when the server asks for it with 331; a server that accepts USER alone
		// skips it.
		if (command("USER " + user).startsWith("331"))
			command("PASS " + password);
	}

	public void setType(FtpTransferType type) throws IOException {
		command("TYPE " + (type == FtpTransferType.binary
			? FtpTransferType.binaryLabel : FtpTransferType.asciiLabel));
	}

	public void put(byte[] data, String path) throws IOException {
		SocketWrapper connection = openPassive();
		try {
			// STOR goes out once the data socket is open and its preliminary reply is read before
			// writing; closing the data socket marks the end of the file, and the final reply read
			// afterwards is not mistaken for the answer to the next command.
			command("STOR " + path);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
		} finally {
			connection.close();
		}
		readReply();
	}

	public byte[] get(String path) throws IOException {
		SocketWrapper connection = openPassive();
		byte[] data;
		try {
			command("RETR " + path);
			InputStream in = connection.getInputStream();
			data = in.readAllBytes();
		} finally {
			connection.close();
		}
		readReply();
		return data;
	}

	public void quit() throws IOException {
		try {
			command("QUIT");
		} finally {
			control.close();
		}
	}

	// opens a passive data connection to the port the server names
	private SocketWrapper openPassive() throws IOException {
		String reply = command("PASV");
		Matcher address = PASSIVE_ADDRESS.matcher(reply);
		if (!address.find())
			throw new ProtocolReplyException(reply);
		// The last two numbers are the port's high and low byte, e.g. 19 and 137 give 19*256+137 =
		// 5001; the data socket goes to the control connection's address, not to the first four
		// numbers.
		int port = Integer.parseInt(address.group(5)) * 256
			+ Integer.parseInt(address.group(6));
		return new SocketWrapper(new Socket(control.getInetAddress(), port));
	}

	private String command(String line) throws IOException {
		writer.write(line + "\r\n");
		writer.flush();
		return readReply();
	}

	// reads a whole reply, multi-line replies up to "ddd text"
	private String readReply() throws IOException {
		String line = readLine();
		StringBuilder text = new StringBuilder(line);
		// A line shorter than three chars becomes the whole code.
		String code = line.length() < 3 ? line : line.substring(0, 3);
		// A hyphen after the code starts a multi-line reply, read until a line beginning with the
		// same code and a space, e.g. "230-..." up to "230 ...".
		if (line.length() > 3 && line.charAt(3) == '-') {
			do {
				line = readLine();
				text.append('\n').append(line);
			} while (!line.startsWith(code + " "));
		}
		if (code.startsWith("4") || code.startsWith("5"))
			throw new ProtocolReplyException(text.toString(), code);
		return text.toString();
	}

	private String readLine() throws IOException {
		String line = reader.readLine();
		if (line == null)
			throw new ProtocolReplyException("connection closed");
		return line;
	}
}
