package app.vault2;

import java.util.Comparator;

/** The order TieBreakScoreComparator asks first. */
public interface PrimaryOrderComparator extends Comparator {
}
