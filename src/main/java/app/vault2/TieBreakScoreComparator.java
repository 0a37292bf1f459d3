/*
 * Orders numeric keys first by a PrimaryOrderComparator and, only on a tie, by their scores in a
 * shared HashMap.
 */
package app.vault2;

import java.util.Comparator;
import java.util.HashMap;

// Uses the primary order first and falls back to the mapped scores, highest first
public final class TieBreakScoreComparator implements Comparator {
   public final PrimaryOrderComparator primary;
   public final HashMap scores;

   public TieBreakScoreComparator(PrimaryOrderComparator primary, HashMap scores) {
      this.primary = primary;
      this.scores = scores;
   }

   @Override
   public final int compare(Object first, Object second) {
      int compare = this.primary.compare(first, second);
      if (compare != 0) {
         return compare;
      }

      // Converting with intValue makes every lookup use an Integer key whatever Number type was
      // passed. The second key's score is passed first, which reverses the order.
      Integer key = ((Number) second).intValue();
      HashMap scores = this.scores;
      return a.a_2.r((Comparable) scores.get(key), (Comparable) scores.get(((Number) first).intValue()));
   }
}
