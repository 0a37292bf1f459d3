package h2;

/** ProfileInstaller's DiagnosticsCallback under its compiled member names. */
public interface d_2 {
    void l();

    void n(int code, Object data);
}
