/*
 * Paused state for AssistantViewModel.buildRecallCandidates, keeping its locals across
 * suspensions, among them settings, the Application, a date, a Random, a query, a timestamp, an
 * index and a latitude and longitude pair. Resuming calls buildRecallCandidates again with this
 * object.
 */
package app.assistant;

import android.app.Application;
import app.gemini.Weather;
import app.photo.PhotoDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Random;

public final class SetupContinuation extends ContinuationImpl {
   public Weather settings;
   public Application application;
   public LocalDate date;
   public Random random;
   public PhotoDao config;
   public ArrayList items;
   public String query;
   public long timestamp;
   public int index;
   public double latitude;
   public double longitude;
   public Object result;
   public int label;
   public final AssistantViewModel owner;

   public SetupContinuation(AssistantViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Null goes in the middle argument; the sign bit on label marks the call as a resume.
      return AssistantViewModel.buildRecallCandidates(this.owner, null, this);
   }
}
