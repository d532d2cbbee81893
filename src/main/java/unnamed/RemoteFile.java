/*
 * Pairs an FTPClient with a path on its server, both fixed at construction. FtpTest passes one to
 * FtpOutputStream to name the upload target.
 */
package unnamed;

/**
 * A file on an FTP server, reached through a logged-in FTPClient.
 */
public class RemoteFile {
	private FTPClient client;
	private String path;

	public RemoteFile(FTPClient client, String path) {
		this.client = client;
		this.path = path;
	}

	public FTPClient getFTPClient() {
		return client;
	}

	public String getPath() {
		return path;
	}
}
