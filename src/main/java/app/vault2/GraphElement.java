package app.vault2;

/** What the galaxy's graph holds: GraphNode is one. */
public interface GraphElement {
}
