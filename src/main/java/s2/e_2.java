package s2;

/** SupportSQLiteProgram under its compiled member names. */
public interface e_2 {
    void e(int index, long value);

    void c(int index, double value);

    void o(int index, String value);

    void h(byte[] value, int index);

    void a(int index);
}
