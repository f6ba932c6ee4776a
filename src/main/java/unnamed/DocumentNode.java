/*
 * Abstract node in a document tree reached through the Storage Access Framework, with each node
 * keeping its parent. fromTreeUri turns a tree URI, or a document URI inside a tree, into a root
 * wrapper. findChildByName scans listFiles and returns the first child whose name matches exactly,
 * or null if none does.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentNode {
    public final DocumentNode parent;

    public DocumentNode(DocumentNode documentNode) {
        this.parent = documentNode;
    }

    public static DocumentFileWrapper fromTreeUri(Context context, Uri uri) {
        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
        // When the URI already names a document, that document's own id replaces the tree root's
        // id.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            treeDocumentId = DocumentsContract.getDocumentId(uri);
        }
        return new DocumentFileWrapper(null, context, DocumentsContract.buildDocumentUriUsingTree(uri, treeDocumentId));
    }

    public abstract boolean canWrite();

    public abstract DocumentFileWrapper createFile(String str, String str2);

    public abstract boolean delete();

    public abstract boolean exists();

    public final DocumentNode findChildByName(String str) {
        for (DocumentNode documentNode : listFiles()) {
            if (str.equals(documentNode.getName())) {
                return documentNode;
            }
        }
        return null;
    }

    public abstract DocumentFileWrapper findFile(String str);

    public abstract String getName();

    public abstract String getUri();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract DocumentNode[] listFiles();
}
