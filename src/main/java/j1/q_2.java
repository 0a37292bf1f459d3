package j1;

/** Library internal, thinly: the two parts ai.agent.DatabaseQueries' kind 7 formats. */
public interface q_2 {
    Object a();

    Object b();
}
