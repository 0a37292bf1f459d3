/*
 * Value holder for one cluster: a float vector as its center and a list of members, each a triple
 * of float vector, Bitmap and Long. equals and hashCode combine center and members, and toString
 * prints the center's numbers.
 */
package app.assistant;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.Arrays;

public final class Cluster {
   public final float[] center;
   public final ArrayList<kotlin.Triple<float[], Bitmap, Long>> members;

   public Cluster(float[] center, ArrayList<kotlin.Triple<float[], Bitmap, Long>> members) {
      this.center = center;
      this.members = members;
   }

   // The center array is compared by reference.
   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (this != other) {
         matched: {
            if (other instanceof Cluster) {
               Cluster cluster = (Cluster) other;
               if (this.center.equals(cluster.center) && this.members.equals(cluster.members)) {
                  break matched;
               }
            }

            same = false;
            return same;
         }
      }

      same = true;
      return same;
   }

   @Override
   public final int hashCode() {
      // Arrays.hashCode reads the floats; e.g. a centerHash of 2 and a members hash of 5 give 5 +
      // 2 * 31 = 67.
      int centerHash = Arrays.hashCode(this.center);
      return this.members.hashCode() + centerHash * 31;
   }

   @Override
   public final String toString() {
      // E.g. center {1.0, 2.0} with no members prints C(center=[1.0, 2.0], members=[]).
      StringBuilder builder = new StringBuilder("C(center=");
      String centerText = Arrays.toString(this.center);
      builder.append(centerText);
      builder.append(", members=");
      builder.append(this.members);
      builder.append(')');
      return builder.toString();
   }
}
