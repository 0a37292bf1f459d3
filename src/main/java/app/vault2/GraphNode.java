/*
 * Value type wrapping one int index: two nodes are equal exactly when their indexes match, and the
 * hash and the text form use that same index.
 */
package app.vault2;

public final class GraphNode implements GraphElement {

    public final int index;

    public GraphNode(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphNode)) {
            return false;
        }
        GraphNode node = (GraphNode) obj;
        return this.index == node.index;
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal indexes always give equal hashes.
        return Integer.hashCode(this.index);
    }

    @Override
    public String toString() {
        return "Node(index=" + this.index + ")";
    }
}
