/*
 * Sorts Integer keys by Double scores held in a shared HashMap, looking both keys up on each
 * comparison.
 */
package app.vault2;

import java.util.Comparator;
import java.util.HashMap;

// Orders keys by their mapped score, highest first
public final class ScoreDescendingComparator implements Comparator {
   public final int variant;
   public final HashMap scores;

   public ScoreDescendingComparator(HashMap map, int variant) {
      this.variant = variant;
      this.scores = map;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both branches run the same code, so the variant does not change the order. The second
      // key's score is passed first, which reverses the argument order.
      switch (this.variant) {
         case 0: {
            Integer key = (Integer) second;
            HashMap scores = this.scores;
            return a.a_2.r((Double) scores.get(key), (Double) scores.get((Integer) first));
         }
         default: {
            Integer key = (Integer) second;
            HashMap scores = this.scores;
            return a.a_2.r((Double) scores.get(key), (Double) scores.get((Integer) first));
         }
      }
   }
}
