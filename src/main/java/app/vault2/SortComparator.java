/*
 * Compares Integer node indices of a LaidOutGraph in one of two modes fixed by kind: kind 0 by
 * where each node's type appears in GalaxyScreenKt.categories, any other kind by the graph's rank
 * array. Indices must be valid for both the node list and the rank array.
 */
package app.vault2;

import app.memory.graph.GraphNode;
import app.memory.graph.LaidOutGraph;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;
import java.util.List;

public final
class SortComparator implements Comparator {
    public final int kind;
    public final LaidOutGraph data;

    public SortComparator(LaidOutGraph data, int kind) {
        super();
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (kind == 0) {
            // Order node indices by the position of their category.
            int first = ((Number) a).intValue();
            List categories = GalaxyScreenKt.categories;
            LaidOutGraph data = this.data;
            // indexOf gives -1 for a type not in the list, so such nodes sort before every listed
            // category.
            Integer firstPosition = categories.indexOf(((GraphNode) data.getNodes().get(first)).getType());
            int second = ((Number) b).intValue();
            return ComparisonsKt.compareValues(firstPosition, categories.indexOf(((GraphNode) data.getNodes().get(second)).getType()));
        }
        // Order node indices by rank, highest first.
        int second = ((Number) b).intValue();
        LaidOutGraph data = this.data;
        // b's rank is passed first, which reverses the order: ranks 0.2 for a and 0.9 for b
        // compare as positive, so b comes before a.
        Double secondRank = data.getRank()[second];
        int first = ((Number) a).intValue();
        return ComparisonsKt.compareValues(secondRank, data.getRank()[first]);
    }
}
