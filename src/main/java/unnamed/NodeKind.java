/*
 * Offers two shared marker instances, FOLDER and ENTRY, told apart only by identity.
 */
package unnamed;

public class NodeKind {
	public static NodeKind FOLDER = new NodeKind();
	public static NodeKind ENTRY = new NodeKind();
	
	protected NodeKind() { }
}
