package r2;

import androidx.sqlite.SQLiteConnection;

/** androidx.sqlite SQLiteDriver under its compiled member names. */
public interface b_2 {
    SQLiteConnection e(String fileName);

    boolean r();
}
