package r2;

/** androidx.sqlite SQLiteDriver under its compiled member names. */
public interface b_2 {
    androidx.sqlite.SQLiteConnection e(String fileName);

    boolean r();
}
