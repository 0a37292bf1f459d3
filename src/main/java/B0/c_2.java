package B0;

/** The unidentified painter type app.face.ui.ScanSource gives; the tree calls nothing on it. */
public class c_2 {
}
