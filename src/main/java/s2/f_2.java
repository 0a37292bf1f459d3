package s2;

/** SupportSQLiteQuery under its compiled member names. */
public interface f_2 {
    void g(e_2 statement);

    String k();
}
