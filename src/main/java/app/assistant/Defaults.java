/*
 * Three static p0.d_2 values built once when the class loads: a header and a body from
 * SetupScreenLambda kinds 1 and 2 and a footer from ScreenContent kind 7, each with its own fixed
 * int key and false.
 */
package app.assistant;

import app.dao.SetupScreenLambda;
import app.event.ScreenContent;

public abstract class Defaults {
   public static final p0.d_2 bodySlot;
   public static final p0.d_2 footerSlot;
   public static final p0.d_2 headerSlot;

   static {
      SetupScreenLambda header = new SetupScreenLambda(1);
      headerSlot = new p0.d_2(1801482641, header, false);
      SetupScreenLambda body = new SetupScreenLambda(2);
      bodySlot = new p0.d_2(-1142099437, body, false);
      ScreenContent footer = new ScreenContent(7);
      footerSlot = new p0.d_2(245284824, footer, false);
   }
}
