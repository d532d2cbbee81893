/*
 * Puts either a connected socket or a listening server socket behind one stream interface. With a
 * listener, the first stream request blocks in accept and keeps that connection, so later stream
 * calls reuse it. setTimeout targets the connection if present, else the listener, bounding the
 * accept wait.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class SocketWrapper {
	private ServerSocket serverSocket = null;
	private Socket socket = null;
	
	SocketWrapper(ServerSocket socket) {
		serverSocket = socket;
	}
	
	SocketWrapper(Socket socket) {
		this.socket = socket;
	}
	
	void setTimeout(int timeout) throws SocketException {
		if(socket != null) 
			socket.setSoTimeout(timeout);
		else if(serverSocket != null)
			serverSocket.setSoTimeout(timeout);
	}
	
	OutputStream getOutputStream() throws IOException {
		if(socket != null)
			return socket.getOutputStream();
		else {
			// Blocks until a client connects; the stored socket makes the matching input stream
			// use this same connection.
			socket = serverSocket.accept();
			return socket.getOutputStream();
		}
	}
	
	InputStream getInputStream() throws IOException {
		if(socket != null)
			return socket.getInputStream();
		else {
			socket = serverSocket.accept();
			return socket.getInputStream();
		}
	}
	
	/**
	 * Closes the accepted connection and the listener whenever both exist.
	 */
	void close() throws IOException {
		if(socket != null)
			socket.close();
		if(serverSocket != null)
			serverSocket.close();
	}
}
