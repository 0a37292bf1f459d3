package r1;

/** Library internal, thinly: only what ai.agent.DatabaseQueries' kind 7 constructor names. */
public class e_2 {
}
